package gui.fractals;

import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import fractals.FractalSetParameters;

import gui.AbstractImageEffectPanel;
import gui.AbstractPropertiesPanel;
import gui.IImageEffectPanelListener;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SizingPanel;
import gui.SliderPanel;
import gui.color.ColorGradientPanel;
import gui.color.IColorGradientPanelListener;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import standard.EffectParameters;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Ein Panel, das die Einstellungen f&uuml;r die Fraktal-Menge enth&auml;lt
 */
public abstract class FractalSetPropertiesPanel extends AbstractPropertiesPanel implements ISliderPanelListener, IColorGradientPanelListener, IImageEffectPanelListener, IFractalSetNavigationPanelListener, IFractalSetButtonNavigationPanelListener, ChangeListener
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// Membervariablen
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Referenz auf den Panel, der die Fraktal-Menge zeichnet
		 */
		private FractalSetPanel m_pFractalSetPanel;
		/**
		 * Panel, das den Slider zur Iterationstiefenangabe enth&auml;lt
		 */
		private SliderPanel m_pIterationDepthSliderPanel;
		/**
		 * Panel, das die Farbskala enth&auml;lt
		 */
		private ColorGradientPanel m_pColorGradientPanel;
		/**
		 * Panel, das die Gr&ouml;&szlig;enangabe der Fraktal-Menge enth&auml;lt
		 */
		private SizingPanel m_pSizingPanel;
		/**
		 * Panel, das die Eingaben zur Navigation innerhalb der Fraktal-Menge
		 *  enth&auml;lt
		 */
		private FractalSetNavigationPanel m_pNavigationPanel;
		/**
		 * Panel, das die Buttons zur Navigation innerhalb der Fraktal-Menge enth&auml;lt
		 */
		private FractalSetButtonNavigationPanel m_pButtonNavigationPanel;
		/**
		 * Kennzeichen, ob die ChangeListener-R&uuml;ckgabemethode gerade aktiv ist
		 */
		private boolean m_bChangeListenerInAction;

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Initialisierungsmethoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Initialisiert das Panel, das die Optionen f&uuml;r das Fraktal enth&auml;lt
		 * @param pFractalSetPanel Referenz auf den Panel, der die Fraktal-Menge zeichnet
		 */
		protected void initPanel(FractalSetPanel pFractalSetPanel)
			{
				// Die Panel-Ausgangsdaten setzen
				m_pFractalSetPanel = pFractalSetPanel;

				// Als Listener der dargestellten Fraktal-Menge anmelden
				m_pFractalSetPanel.addPanelListener(this);

				// Iterationstiefen-Slider erzeugen
				m_pIterationDepthSliderPanel = new IntegerSliderPanel(10, 1000, 100);
				m_pIterationDepthSliderPanel.addPanelListener(this);

				// Farbgradienten-Panel erzeugen
				m_pColorGradientPanel = new ColorGradientPanel();
				m_pColorGradientPanel.addPanelListener(this);
				m_pColorGradientPanel.setMinimumSize(new Dimension(400, 50));
				m_pColorGradientPanel.setPreferredSize(new Dimension(400, 50));

				// Sizing-Panel initialisieren
				m_pSizingPanel = new SizingPanel();
				// The sizing panel reports directly to the drawing panel, not to this properties
				// panel.
				m_pSizingPanel.addPanelListener(m_pFractalSetPanel);

				// Navigations-Panel zum manuellen Eingeben von Navigationsdaten hinzufuegen
				m_pNavigationPanel = new FractalSetNavigationPanel();
				// This panel listens to both navigation panels and hands their moves, resets and
				// corner changes on to m_pFractalSetPanel.
				m_pNavigationPanel.addPanelListener(this);

				// Navigationsbuttons zum Verschieben der Ansicht hinzufuegen
				m_pButtonNavigationPanel = new FractalSetButtonNavigationPanel();
				m_pButtonNavigationPanel.addPanelListener(this);

				// Die Beschriftungen dem aktuellen Dialog anpassen
				setLabels(SettingsDialog.getSettings().getLanguageProperties());

				// Flag, welches verhindert, dass eine Listeneraktion die ChangeListener erneut ausloest
				m_bChangeListenerInAction = false;

				// Layout initialisieren
				initLayout();
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Von Subklassen ueberschreibbare Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Liefert die Schl&uuml;ssel der Eigenschaften, die nur von
		 * den Subklassen des Fraktal-Mengen-Eigenschaftenpanels definiert werden k&ouml;nnen
		 * @return die Schl&uuml;ssel der Eigenschaften, die nur von
		 * den Subklassen des Fraktal-Mengen-Eigenschaftenpanels verwaltet werden. Falls kein Schl&uuml;ssel definiert wurde,
		 *  wird null geliefert
		 */
		protected Vector<String> getAdditionalPropertyKeys()
			{
				return null;
			}

		/**
		 * Liefert die Option-Panels, die nur von
		 * den Subklassen des Fraktal-Mengen-Eigenschaftenpanels definiert werden k&ouml;nnen
		 * @return die Panel, die nur von
		 * den Subklassen des Fraktal-Mengen-Eigenschaftenpanels verwaltet werden. Falls kein Panel definiert wurde,
		 *  wird null geliefert
		 */
		protected Vector<JPanel> getAdditionalPropertyPanels()
			{
				return null;
			}

		/**
		 * Methode, die ein ChangeEvent in den Subklassen verarbeitet
		 * @param pEvent das ChangeEvent
		 */
		protected void changeListenerAction(ChangeEvent pEvent)
			{
			}

		/**
		 * Methode, die die m&ouml;glicherweise neuen Werte &uuml;bernimmt,
		 * die von einem SliderPanel kommen, das nicht vom FractalSetPropertiesPanel entwickelt wurde.
		 * Hier können die entsprechenden Änderungen vorgenommen werden
		 * @param pSliderPanel SliderPanel, dessen ge&auml;nderte Werte abgefragt
		 *  werden sollen
		 * @param iIntegerValue Ganzzahlwert des SliderPanels
		 * @param dDoubleValue Gleitkommazahlwert des SliderPanels
		 */
		protected void applyChangesFromSliderPanel(SliderPanel pSliderPanel, int iIntegerValue, double dDoubleValue)
			{
			}

		/**
		 * Methode, die die Beschriftungen an die gew&auml;hlte Sprache anpasst.
		 *  Die Beschriftungen der Eigenschaften, die nur von
		 *  den Subklassen des Fraktal-Mengen-Eigenschaftenpanels verwaltet werden, werden hier behandelt
		 * @param pProperties die Sprache, die f&uuml;r einen Dialog ausgew&auml;hlt wurde
		 */
		protected void setAdditionalLabels(LanguageProperties pProperties)
			{
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Implementierte Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die eine Referenz auf die Parametereigenschaften
		 * des Fraktalsetfilters liefert
		 * @return eine Referenz auf die Filterparametereigenschaften
		 * des Fraktal-Mengen-Panels
		 */
		public EffectParameters getEffectParameters()
			{
				// m_pFractalSetPanel must be set by initPanel before this is called; otherwise it
				// fails with a NullPointerException.
				return m_pFractalSetPanel.getEffectParameters();
			}

		/**
		 * Methode, die alle Eigenschaftenpanel dem Dialog zuf&uuml;hrt.
		 * @return alle Eigenschaftenpanel zum Effekt
		 */
		public Vector<JPanel> getPropertyPanels()
			{
				Vector<JPanel> pPanels = new Vector<JPanel>();

				// Panels des Iterationstiefensliders, der Farbskala, der Groesse und der Navigation anfuegen
				pPanels.add(m_pIterationDepthSliderPanel);
				pPanels.add(m_pColorGradientPanel);
				// The order of the panels must match the order of the keys in getPropertyKeys, as
				// both lists are built side by side.
				pPanels.add(m_pSizingPanel);
				pPanels.add(m_pNavigationPanel);
				pPanels.add(m_pButtonNavigationPanel);

				// Panel, die von den Subklassen definiert werden anfuegen
				Vector<JPanel> pSubPanels = getAdditionalPropertyPanels();
				if( pSubPanels != null )
					pPanels.addAll(pSubPanels);

				return pPanels;
			}

		/**
		 * Methode, die alle Schl&uuml;ssel zu den Panel mitteilt,
		 * die vom Dialog angezeigt werden sollen
		 * @return die Schl&uuml;ssel zu den Panel, die vom
		 * Dialog angezeigt werden
		 */
		public Vector<String> getPropertyKeys()
			{
				Vector<String> pPanels = new Vector<String>();

				// Schluessel der eigenen Panels anfuegen
				pPanels.add("FractalSet.IterationDepth");
				// Keep this order in step with getPropertyPanels; subclass keys follow in the same
				// order as subclass panels.
				pPanels.add("FractalSet.ColorGradient");
				pPanels.add("FractalSet.Size");
				pPanels.add("FractalSet.Navigation");
				pPanels.add("FractalSet.Navigation2");

				// Panel-Schluessel, die von den Subklassen definiert werden, anfuegen
				Vector<String> pSubPanels = getAdditionalPropertyKeys();
				if( pSubPanels != null )
					pPanels.addAll(pSubPanels);

				return pPanels;
			}

		/**
		 * Methode, die die m&ouml;glicherweise neuen Werte &uuml;bernimmt
		 * @param pParameters das Parameterobjekt, in dem die m&ouml;glicherweise
		 *  neuen Werte stehen
		 */
		public void setEffectParameters(EffectParameters pParameters)
			{
				// Sicherheitsabfrage
				if( pParameters == null )
					return;

				// Testen, ob es ein FractalSetParameters-Objekt ist
				if( pParameters instanceof FractalSetParameters )
					{
						FractalSetParameters pFractalSetParameters = (FractalSetParameters)pParameters;

						// Die Koordinaten eintragen
						ComplexNumber pLeftUpperWindowCorner = pFractalSetParameters.getUpperLeftWindowCorner();
						// Shows the current window in the navigation spinners; setWindowCorners
						// there suppresses the change events, so this does not lead back to a new
						// corner change.
						ComplexNumber pLowerRightWindowCorner = pFractalSetParameters.getLowerRightWindowCorner();
						m_pNavigationPanel.setWindowCorners(pLeftUpperWindowCorner.m_dReal, pLeftUpperWindowCorner.m_dImaginary, pLowerRightWindowCorner.m_dReal, pLowerRightWindowCorner.m_dImaginary);
					}
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Ueberschriebene oder geerbte nicht-abstrakte Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Bei allen Listenern die Abfrage der &uuml;bernommenen
		 * Parameter absetzen und die Parameter danach selbst &uuml;bernehmen
		 */
		protected void fireApplyChanges(EffectParameters pParameters)
			{
				// Zuerst das Standardverfahren
				super.fireApplyChanges(pParameters);

				// Dann die Parameter gleich uebernehmen
				setEffectParameters(pParameters);
			}

		/**
		 * Methode, die die m&ouml;glicherweise neuen Werte &uuml;bernimmt,
		 * die von einem ImageEffectPanel kommen
		 * @param pImageEffectPanel AbstractImageEffectPanel, dessen ge&auml;nderte
		 *  Werte abgefragt werden sollen
		 */
		public void applyImageEffectPanelChanges(AbstractImageEffectPanel pImageEffectPanel)
			{
				// Die Parameter direkt uebernehmen
				setEffectParameters(pImageEffectPanel.getEffectParameters());
			}

		/**
		 * Methode, die die m&ouml;glicherweise neuen Werte &uuml;bernimmt,
		 * die von einem SliderPanel kommen
		 * @param pSliderPanel SliderPanel, dessen ge&auml;nderte Werte abgefragt
		 *  werden sollen
		 * @param iIntegerValue Ganzzahlwert des SliderPanels
		 * @param dDoubleValue Gleitkommazahlwert des SliderPanels
		 */
		public void applyChanges(SliderPanel pSliderPanel, int iIntegerValue, double dDoubleValue)
			{
				// Sicherheitsabfragen
				if( pSliderPanel == null )
					return;
				if( m_pFractalSetPanel == null )
					return;

				// Fall 1: Testung, ob es das Sliderpanel der Iterationstiefe ist
				if( pSliderPanel.equals(m_pIterationDepthSliderPanel) )
					m_pFractalSetPanel.setIterationDepth(iIntegerValue);
				else
					{
						// Sliders other than the iteration depth go to the subclass hook, which
						// does nothing unless it is overridden.
						applyChangesFromSliderPanel(pSliderPanel, iIntegerValue, dDoubleValue);
					}
			}

		/**
		 * Methode, die Informationen &uuml;ber die aktuell gew&auml;hlte Skala
		 * &uuml;bernimmt
		 * @param pColorGradientPanel der Panel, dessen Daten &uuml;bernommen werden
		 *  sollen
		 */
		public void colorGradientChanged(ColorGradientPanel pColorGradientPanel)
			{
				// Sicherheit
				if( pColorGradientPanel == null )
					return;
				if( m_pFractalSetPanel == null )
					return;

				// Die neue Skala ueber Objekte des Filterpanels abfragen und anwenden
				ColorGradient pColorGradient = pColorGradientPanel.getColorGradient();
				// If the panel has no gradient, the current one stays unchanged.
				if( pColorGradient == null )
					return;

				m_pFractalSetPanel.setColorGradient(pColorGradient);
			}

		/**
		 * Methode, die auf das Resizing eines Kind-Panels reagiert
		 * @param pEvent das ComponentEvent, das das Resizing meldet
		 * @param pComponent das betroffene Panel
		 */
		protected void componentResizedForChildren(ComponentEvent pEvent, JPanel pComponent)
			{
				// Die bevorzugte Groesse des Farbskalen-Panels an die neue Breite anpassen
				if( pComponent.equals(m_pColorGradientPanel) )
					{
						// The width follows getColorGradientPanelWidth; the height stays at 50 as
						// set in initPanel.
						m_pColorGradientPanel.setPreferredSize(new Dimension(getColorGradientPanelWidth(), 50));
						m_pColorGradientPanel.repaint();
						m_pColorGradientPanel.revalidate();
					}
			}

		/**
		 * Bei &Auml;nderungen die Verarbeitung an die Subklassen weitergeben
		 */
		public void stateChanged(ChangeEvent pEvent)
			{
				// Wenn die Spinnerlistener aktiv sind, darf hier nichts passieren
				if( m_bChangeListenerInAction )
					return;

				// Aktivieren, um zu verhindern, dass die ChangeListener beim Setzen der Werte aktiv werden
				m_bChangeListenerInAction = true;

				// Event filtern, weiterverarbeiten
				changeListenerAction(pEvent);

				// Das Abweisen von Listeneraktionen wieder zuruecknehmen
				m_bChangeListenerInAction = false;
			}

		/**
		 * Methode, die auf das Setzen der Fraktal-Menge auf den Standardzustand reagiert
		 */
		public void applyResetFractalSet(FractalSetNavigationPanel pPanel)
			{
				// The flag is set while the drawing panel resets, so that change events fired
				// meanwhile are not passed to changeListenerAction.
				m_bChangeListenerInAction = true;
				m_pFractalSetPanel.setDefaultFractalSet();
				m_bChangeListenerInAction = false;
			}

		/**
		 * Methode, die auf das &Auml;ndern der Eckpunkte der Fraktal-Menge reagiert
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dLeftUpperX x-Koordinate des linken oberen Eckpunkts der Fraktal-Menge
		 * @param dLeftUpperY y-Koordinate des linken oberen Eckpunkts der Fraktal-Menge
		 * @param dRightLowerX x-Koordinate des rechten unteren Eckpunkts der Fraktal-Menge
		 * @param dRightLowerY y-Koordinate des rechten unteren Eckpunkts der Fraktal-Menge
		 */
		public void applyCornerChange(FractalSetNavigationPanel pPanel, double dLeftUpperX, double dLeftUpperY, double dRightLowerX, double dRightLowerY)
			{
				// Same protection as for the reset: change events fired while the drawing panel
				// takes the new corners are ignored here.
				m_bChangeListenerInAction = true;
				m_pFractalSetPanel.setWindowCorners(dLeftUpperX, dLeftUpperY, dRightLowerX, dRightLowerY);
				m_bChangeListenerInAction = false;
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von links nach rechts aufsteigende X-Richtung ver&auml;ndert
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach rechts verschoben werden soll
		 */
		public void moveRight(FractalSetButtonNavigationPanel pPanel, double dStepSize)
			{
				// The button moves go straight to the drawing panel without setting
				// m_bChangeListenerInAction.
				m_pFractalSetPanel.moveRight(dStepSize);
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von rechts nach links abnehmende X-Richtung ver&auml;ndert
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach links verschoben werden soll
		 */
		public void moveLeft(FractalSetButtonNavigationPanel pPanel, double dStepSize)
			{
				m_pFractalSetPanel.moveLeft(dStepSize);
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach unten verschiebt
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach unten verschoben werden soll
		 */
		public void moveDown(FractalSetButtonNavigationPanel pPanel, double dStepSize)
			{
				m_pFractalSetPanel.moveDown(dStepSize);
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach oben verschiebt
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach oben verschoben werden soll
		 */
		public void moveUp(FractalSetButtonNavigationPanel pPanel, double dStepSize)
			{
				m_pFractalSetPanel.moveUp(dStepSize);
			}

		/**
		 * Methode, die neue Einstellungen direkt &uuml;bernimmt
		 * @param pSettings die neuen Einstellungen
		 */
		public void applyNewSettingsForChildren(Settings pSettings)
			{
				// Ohne Einstellungen kann nix gemacht werden
				if( pSettings == null )
					return;

				// Sprache auf die neue Sprache setzen
				setLabels(pSettings.getLanguageProperties());

				// Child panels are checked for null so that settings arriving before initPanel are
				// not passed on to missing children.
				if( m_pSizingPanel != null )
					m_pSizingPanel.applyNewSettings(pSettings);

				if( m_pNavigationPanel != null )
					m_pNavigationPanel.applyNewSettings(pSettings);

				if( m_pButtonNavigationPanel != null )
					m_pButtonNavigationPanel.applyNewSettings(pSettings);
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Private Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die die Farbskalenbreite auf Basis der sonstigen Panel berechnet
		 * @return die Breite, die das Farbskalen-Panel einnehmen darf
		 */
		private int getColorGradientPanelWidth()
			{
				// The gradient takes the panel width minus 50 pixels and minus the width of the
				// property selection. Example: 800 wide with a 200 wide selection gives 550. The
				// result can be zero or negative for narrow panels.
				return getWidth()-50-getPropertiesSelectionWidth();
			}

		/**
		 * Allgemeine Methode, um die Labels an die aktuell gew&auml;hlte Sprache anzupassen
		 * @param pProperties die aktuell gew&auml;hlte Sprache
		 */
		private void setLabels(LanguageProperties pProperties)
			{
				// Ruft die Methode fuer die Labels der Subklassen auf
				setAdditionalLabels(pProperties);
			}
	}
