package gui.fractals;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import gui.JPanelWithListener;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ein Panel, das die Navigationsfl&auml;che f&uuml;r die dargestellte Fraktal-Menge repr&auml;sentiert
 */
public class FractalSetNavigationPanel extends JPanelWithListener<IFractalSetNavigationPanelListener> implements ISettingsListener, ChangeListener, ActionListener
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// Membervariablen
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Schaltfl&auml;che, um die Fraktal-Menge auf Standardwerte zur&uuml;ckzusetzen
		 */
		private JButton m_pResetFractalSet;
		/**
		 * Spinner f&uuml;r die x-Koordinate der linken oberen Ecke
		 */
		private JSpinner m_pLeftUpperX;
		/**
		 * Spinner f&uuml;r die y-Koordinate der linken oberen Ecke
		 */
		private JSpinner m_pLeftUpperY;
		/**
		 * Spinner f&uuml;r die x-Koordinate der rechten unteren Ecke
		 */
		private JSpinner m_pRightLowerX;
		/**
		 * Spinner f&uuml;r die y-Koordinate der rechten unteren Ecke
		 */
		private JSpinner m_pRightLowerY;
		/**
		 * Spinner f&uuml;r die Schrittweite
		 */
		private JSpinner m_pStepSize;
		/**
		 * Kennzeichen, ob die ChangeListener-R&uuml;ckgabemethode gerade aktiv ist
		 */
		private boolean m_bChangeListenerInAction;
		/**
		 * Kennzeichen, ob die Fraktal-Menge zur&uuml;ckgesetzt werden soll
		 */
		private boolean m_bApplyReset;
		/**
		 * Kennzeichen, ob die Koordinaten der Fraktal-Menge ge&auml;ndert werden sollen
		 */
		private boolean m_bApplyCornerChange;
		/**
		 * Label der Schrittweite
		 */
		private JLabel m_pStepSizeLabel;
		/**
		 * Label f&uuml;r die linke obere Ecke
		 */
		private JLabel m_pLeftUpperLabel;
		/**
		 * Label f&uuml;r die rechte untere Ecke
		 */
		private JLabel m_pRightLowerLabel;

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Initialisierungsmethoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Konstruktor. Erzeugt das Bewegungspanel
		 */
		public FractalSetNavigationPanel()
			{
				// Bewegungpanel erzeugen
				createNavigationPanel();

				// Die Beschriftungen dem aktuellen Dialog anpassen
				setLabels(SettingsDialog.getSettings().getLanguageProperties());
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Methoden, die die Fraktal-Menge setzen
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die die angezeigten Koordinatendaten &auml;ndert.
		 * @param dUpperLeftX x-Koordinate der linken oberen Ecke
		 * @param dUpperLeftY y-Koordinate der linken oberen Ecke
		 * @param dLowerRightX x-Koordinate der rechten unteren Ecke
		 * @param dLowerRightY y-Koordinate der rechten unteren Ecke
		 */
		public void setWindowCorners(double dUpperLeftX, double dUpperLeftY, double dLowerRightX, double dLowerRightY)
			{
				// Kennzeichen setzen, um zu verhindern, dass die Spinner.ChangeListener beim Setzen der Werte aktiv werden
				m_bChangeListenerInAction = true;

				// Die Koordinaten setzen
				m_pLeftUpperX.setValue(dUpperLeftX);
				// While the flag is set, stateChanged ignores the change events that each setValue
				// fires, so showing coordinates from outside never sends a corner change back to
				// the listeners.
				m_pLeftUpperY.setValue(dUpperLeftY);
				m_pRightLowerX.setValue(dLowerRightX);
				m_pRightLowerY.setValue(dLowerRightY);

				// Kennzeichen zuruecksetzen
				m_bChangeListenerInAction = false;
			}

		/**
		 * Methode, die vor dem Abschluss der Benachrichtigung der Listener gerufen wird
		 */
		protected void beforeChangesToListenerFinished()
			{
				// Hiermit werden die Spinnerlistener davon abgehalten, vor dem Ende der Manipulation zu feuern
				m_bChangeListenerInAction = true;
			}

		/**
		 * Allen aktiven Listenern das Zur&uuml;cksetzen bzw. die ge&auml;nderten
		 * Eckkoordinaten mitteilen.
		 */
		@Override
		protected void applyChangesToListener(IFractalSetNavigationPanelListener pListener)
			{
				// Test, ob die Fraktal-Menge zurueckgesetzt werden soll
				if( m_bApplyReset )
					pListener.applyResetFractalSet(this);

				// Test, ob die Koordinaten der Fraktal-Menge geaendert werden sollen
				if( m_bApplyCornerChange )
					pListener.applyCornerChange(this, (Double)m_pLeftUpperX.getValue(), (Double)m_pLeftUpperY.getValue(), (Double)m_pRightLowerX.getValue(), (Double)m_pRightLowerY.getValue());
			}

		/**
		 * Nachbearbeitungsmethode, um etwas nach dem Bearbeiten der Listener zu tun.
		 * Hier: Alle Kennzeichen zur&uuml;cksetzen
		 */
		protected void afterApplyChangesToListener()
			{
				// Clearing m_bChangeListenerInAction here ends the lock set in
				// beforeChangesToListenerFinished; the reset and corner flags are cleared as well,
				// so the next notification reports only what was triggered anew.
				m_bApplyReset = false;
				m_bApplyCornerChange = false;
				m_bChangeListenerInAction = false;
			}

		/**
		 * Diese Methode wird bei Bet&auml;tigung der Schaltfl&auml;che zum Zur&uuml;cksetzen aktiv
		 */
		@Override
		public void actionPerformed(ActionEvent pEvent)
			{
				// Event-Source ermitteln
				Object pSource = pEvent.getSource();

				// Wenn die Quelle weg ist, kann man nix machen...
				if( pSource == null )
					return;

				// Wenn die Spinnerlistener aktiv sind, darf hier nichts passieren
				if( m_bChangeListenerInAction )
					return;

				// Test, ob die Aktion zum Zurueckgehen zum Standardbild aktiv wurde
				if( m_pResetFractalSet != null && pSource.equals(m_pResetFractalSet) )
					{
						// Setting the reset flag before applyChanges makes applyChangesToListener
						// send applyResetFractalSet; afterApplyChangesToListener clears it again.
						m_bApplyReset = true;
						applyChanges();
					}
			}

		/**
		 * Bei &Auml;nderungen der Spinner die ge&auml;nderten Koordinaten an die Listener weitergeben
		 */
		@Override
		public void stateChanged(ChangeEvent pEvent)
			{
				// Wenn die Spinnerlistener aktiv sind, darf hier nichts passieren
				if( m_bChangeListenerInAction )
					return;

				// Event-Source ermitteln
				Object pSource = pEvent.getSource();

				// Testen, ob es fuer die Fraktal-Menge bestimmt ist
				if( pSource.equals(m_pLeftUpperX) || pSource.equals(m_pLeftUpperY) || pSource.equals(m_pRightLowerX) || pSource.equals(m_pRightLowerY) )
					{
						// Any of the four corner spinners triggers one corner change that sends
						// all four current spinner values, not just the one that changed.
						m_bApplyCornerChange = true;
						applyChanges();
					}
			}

		/**
		 * Methode, die neue Einstellungen direkt &uuml;bernimmt
		 * @param pSettings die neuen Einstellungen
		 */
		public void applyNewSettings(Settings pSettings)
			{
				// Ohne Einstellungen kann nix gemacht werden
				if( pSettings == null )
					return;

				// Sprache auf die neue Sprache setzen
				setLabels(pSettings.getLanguageProperties());
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Private Methoden zur betrachteten Fraktal-Menge
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die das Panel erzeugt, das die Bewegung erm&ouml;glicht
		 */
		private void createNavigationPanel()
			{
				// Flowlayout wie das normale Layout festlegen
				setLayout(new FlowLayout());

				// Schaltflaeche zur Zurueckgabe der Fraktal-Menge an die Standardposition
				m_pResetFractalSet = new JButton();
				m_pResetFractalSet.addActionListener(this);
				add(m_pResetFractalSet);

				// Label fuer die linke obere Ecke
				m_pLeftUpperLabel = new JLabel();
				add(m_pLeftUpperLabel);

				// Grenzen und Schrittweite der Koordinaten-Spinner
				double dMinimum = -10.0;
				// All four corner spinners share the range -10.0 to 10.0 with step 0.01; corners
				// outside that range cannot be entered here.
				double dMaximum = 10.0;
				double dStepSize = 0.01;

				// Spinner fuer die x-Koordinate der linken oberen Ecke
				SpinnerNumberModel pLeftUpperXModel =
				new SpinnerNumberModel(-2.0, dMinimum, dMaximum, dStepSize);
				m_pLeftUpperX = new JSpinner(pLeftUpperXModel);
				// This panel is the ChangeListener of every corner spinner; stateChanged decides
				// by the event source whether it is one of them.
				m_pLeftUpperX.addChangeListener(this);
				add(m_pLeftUpperX);

				// Spinner fuer die y-Koordinate der linken oberen Ecke
				SpinnerNumberModel pLeftUpperYModel =
				new SpinnerNumberModel(1.5, dMinimum, dMaximum, dStepSize);
				m_pLeftUpperY = new JSpinner(pLeftUpperYModel);
				m_pLeftUpperY.addChangeListener(this);
				add(m_pLeftUpperY);

				// Label fuer die rechte untere ecke
				m_pRightLowerLabel = new JLabel();
				add(m_pRightLowerLabel);

				// Spinner fuer die x-Koordinate der rechten unteren Ecke
				SpinnerNumberModel pRightLowerXModel =
				new SpinnerNumberModel(1.0, dMinimum, dMaximum, dStepSize);
				m_pRightLowerX = new JSpinner(pRightLowerXModel);
				m_pRightLowerX.addChangeListener(this);
				add(m_pRightLowerX);

				// Spinner fuer die y-Koordinate der rechten unteren Ecke
				SpinnerNumberModel pRightLowerYModel =
				new SpinnerNumberModel(-1.5, dMinimum, dMaximum, dStepSize);
				m_pRightLowerY = new JSpinner(pRightLowerYModel);
				m_pRightLowerY.addChangeListener(this);
				add(m_pRightLowerY);
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Private und vor allem allgemeine Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Allgemeine Methode, um die Labels an die aktuell gew&auml;hlte Sprache anzupassen
		 * @param pProperties die aktuell gew&auml;hlte Sprache
		 */
		private void setLabels(LanguageProperties pProperties)
			{
				// Die Spinnerlistener auf jeden Fall ignorieren
				m_bChangeListenerInAction = true;

				// The flag is set around the label updates so that no spinner change during them
				// is passed on as a corner change.
				m_pResetFractalSet.setText(pProperties.getProperty("FractalSet.Reset"));
				m_pLeftUpperLabel.setText(pProperties.getProperty("FractalSet.LeftUpperCorner"));
				m_pRightLowerLabel.setText(pProperties.getProperty("FractalSet.RightLowerCorner"));

				// Die Spinnerlistener wieder im Normalzustand
				m_bChangeListenerInAction = false;
			}
	}
