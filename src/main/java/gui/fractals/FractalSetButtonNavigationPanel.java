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

/**
 * Ein Panel, das die Navigationsfl&auml;che f&uuml;r eine Fraktal-Menge repr&auml;sentiert
 */
public class FractalSetButtonNavigationPanel extends JPanelWithListener<IFractalSetButtonNavigationPanelListener> implements ISettingsListener, ActionListener
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// Membervariablen
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Label der Schrittweite
		 */
		private JLabel m_pStepSizeLabel;
		/**
		 * Schaltfl&auml;che zum Bewegen nach unten
		 */
		private JButton m_pMoveDown;
		/**
		 * Schaltfl&auml;che zum Bewegen nach links
		 */
		private JButton m_pMoveLeft;
		/**
		 * Schaltfl&auml;che zum Bewegen nach rechts
		 */
		private JButton m_pMoveRight;
		/**
		 * Schaltfl&auml;che zum Bewegen nach oben
		 */
		private JButton m_pMoveUp;
		/**
		 * Kennzeichen, das signalisiert, ob nach unten bewegt werden soll
		 */
		private boolean m_bMoveDown;
		/**
		 * Kennzeichen, das signalisiert, ob nach oben bewegt werden soll
		 */
		private boolean m_bMoveUp;
		/**
		 * Kennzeichen, das signalisiert, ob nach rechts bewegt werden soll
		 */
		private boolean m_bMoveRight;
		/**
		 * Kennzeichen, das signalisiert, ob nach links bewegt werden soll
		 */
		private boolean m_bMoveLeft;
		/**
		 * Spinner f&uuml;r die Schrittweite
		 */
		private JSpinner m_pStepSize;

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Initialisierungsmethoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Konstruktor. Erzeugt das Bewegungspanel
		 */
		public FractalSetButtonNavigationPanel()
			{
				// Bewegungpanel erzeugen
				createNavigationPanel();

				// Die Beschriftungen dem aktuellen Dialog anpassen
				setLabels(SettingsDialog.getSettings().getLanguageProperties());
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// implementierte Methoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Allen aktiven Listenern die gew&auml;hlte Verschiebung mit der
		 * eingestellten Schrittweite mitteilen.
		 */
		@Override
		protected void applyChangesToListener(IFractalSetButtonNavigationPanelListener pListener)
			{
				// Die Schrittweite auslesen
				double dStepSize = (Double)m_pStepSize.getValue();

				// Only the first set flag is reported, in the order left, right, up, down.
				// actionPerformed sets just one flag per click, so normally exactly one move goes
				// out per listener.
				if( m_bMoveLeft )
					pListener.moveLeft(this, dStepSize);
				else if( m_bMoveRight )
					pListener.moveRight(this, dStepSize);
				else if( m_bMoveUp )
					pListener.moveUp(this, dStepSize);
				else if( m_bMoveDown )
					pListener.moveDown(this, dStepSize);
			}

		/**
		 * Nachbearbeitungsmethode, um etwas nach dem Bearbeiten der Listener zu tun.
		 * Hier: Alle Kennzeichen zur&uuml;cksetzen
		 */
		protected void afterApplyChangesToListener()
			{
				// The flags must be cleared after every listener was served; if one stayed set,
				// the next click would report this move instead of, or before, the new one.
				m_bMoveLeft = false;
				m_bMoveRight = false;
				m_bMoveUp = false;
				m_bMoveDown = false;
			}

		/**
		 * Diese Methode wird bei Bet&auml;tigung der Verschiebungsbuttons aktiv
		 */
		@Override
		public void actionPerformed(ActionEvent pEvent)
			{
				// Event-Source ermitteln
				Object pSource = pEvent.getSource();

				// Wenn die Quelle weg ist, kann man nix machen...
				if( pSource == null )
					return;

				// The source is matched against the four buttons by equals; an event from any
				// other source sets no flag, and applyChanges then notifies the listeners with
				// nothing to report.
				if( pSource.equals(m_pMoveDown) )
					m_bMoveDown = true;
				else if( pSource.equals(m_pMoveUp) )
					m_bMoveUp = true;
				else if( pSource.equals(m_pMoveLeft) )
					m_bMoveLeft = true;
				else if( pSource.equals(m_pMoveRight) )
					m_bMoveRight = true;

				// The flag has to be set before applyChanges, because applyChangesToListener reads
				// the flags while the listeners are served.
				applyChanges();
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

				// Schaltflaeche zum Verschieben nach links
				m_pMoveLeft = new JButton();
				// This panel is the single ActionListener of all four buttons; actionPerformed
				// tells them apart by the event source.
				m_pMoveLeft.addActionListener(this);
				add(m_pMoveLeft);

				// Schaltflaeche zum Verschieben nach rechts
				m_pMoveRight = new JButton();
				m_pMoveRight.addActionListener(this);
				add(m_pMoveRight);

				// Schaltflaeche zum Verschieben nach oben
				m_pMoveUp = new JButton();
				m_pMoveUp.addActionListener(this);
				add(m_pMoveUp);

				// Schaltflaeche zum Verschieben nach unten
				m_pMoveDown = new JButton();
				m_pMoveDown.addActionListener(this);
				add(m_pMoveDown);

				// Label fuer die Schrittweite
				m_pStepSizeLabel = new JLabel();
				add(m_pStepSizeLabel);

				// Spinner fuer die Schrittweite
				SpinnerNumberModel pSpinnerModel =
				new SpinnerNumberModel(0.5, 0.001, 2.0, 0.001);
				m_pStepSize = new JSpinner(pSpinnerModel);
				add(m_pStepSize);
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
				// The keys are looked up in the language properties given; pProperties must not be
				// null, and the buttons and the label must already exist, so createNavigationPanel
				// has to run first.
				m_pMoveLeft.setText(pProperties.getProperty("FractalSet.MoveLeft"));
				m_pMoveRight.setText(pProperties.getProperty("FractalSet.MoveRight"));
				m_pMoveUp.setText(pProperties.getProperty("FractalSet.MoveUp"));
				m_pMoveDown.setText(pProperties.getProperty("FractalSet.MoveDown"));
				m_pStepSizeLabel.setText(pProperties.getProperty("FractalSet.StepSize"));
			}
	}
