package gui;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Eine GUI-Komponente, die die Zoom-Stufe darstellt bzw. veraendern laesst.
 * 
 * 
 */
public class ZoomPanel extends JPanelWithListener<IZoomPanelListener>
		implements ActionListener, ISettingsListener {
	/** Das Label, die "Zoom" beschreibt. */
	private JLabel m_pZoomLabel = null;

	/**
	 * Die ComboBox, in der der benoetigte Zoom-Faktor eingestellt werden kann.
	 */
	private JComboBox<String> m_pZoomComboBox = null;

	/**
	 * Eine Nummer, die angibt, welcher Eintrag in {@link #m_pZoomComboBox} der
	 * vorherige Zoom-Faktor ist.
	 */
	private int m_iOldZoomId = 0;

	/**
	 * Der Standardkonstruktor des ZoomPanels.
	 */
	public ZoomPanel() {
		// Die Sprache kann brauch ich oefter:
		LanguageProperties pLanguage = SettingsDialog.getSettings()
				.getLanguageProperties();

		// FlowLayout keeps the label and the combo box side by side at their preferred sizes, so
		// the panel stays compact in a toolbar row.
		setLayout(new FlowLayout());

		// Erzeugt und fuegt das Zoom-Label hinzu:
		m_pZoomLabel = new JLabel("Zoom:");
		add(m_pZoomLabel);

		// The order of these entries is the contract with applyChangesToListener: indices 0 to 7
		// map to fixed percentages, 8 is fit-to-width and 9 is fit-to-height. Inserting or
		// reordering an entry shifts every index after it.
		Vector<String> pComboBoxItems = new Vector<String>();
		pComboBoxItems.add("5 %");
		pComboBoxItems.add("10 %");
		pComboBoxItems.add("25 %");
		pComboBoxItems.add("50 %");
		pComboBoxItems.add("100 %");
		pComboBoxItems.add("200 %");
		pComboBoxItems.add("400 %");
		pComboBoxItems.add("800 %");
		// The two fit entries are localised text, so they are matched by position, never by their
		// string.
		pComboBoxItems.add(pLanguage.getProperty("ZoomPanel.FitWidth"));
		pComboBoxItems.add(pLanguage.getProperty("ZoomPanel.FitHeight"));

		// Erzeugt und fuegt die Zoom-ComboBox hinzu:
		m_pZoomComboBox = new JComboBox<String>(pComboBoxItems);
		// Selecting before the listener is attached means this initial selection fires no zoom
		// change.
		m_pZoomComboBox.setSelectedItem("100 %");
		m_pZoomComboBox.addActionListener(this);
		add(m_pZoomComboBox);

		// Index 4 is the "100 %" entry selected above; the two must stay in step or the first real
		// choice could be skipped as "unchanged".
		m_iOldZoomId = 4;
	}

	/**
	 * Die Methode wird aufgerufen, wenn neue Einstellungen auf die GUI-Elemente
	 * uebernommen werden sollen.
	 * 
	 * @param pSettings Die neuen Einstellungen
	 */
	@Override
	public void applyNewSettings(Settings pSettings) {
		// Nothing is rebuilt without settings, so the current labels and selection stay as they
		// are.
		if (pSettings == null)
			return;

		// Die Sprache kann brauch ich oefter:
		LanguageProperties pLanguage = pSettings.getLanguageProperties();

		// Die momentan ausgewaehlte Position beachten:
		int iSelectedId = m_pZoomComboBox.getSelectedIndex();

		// ComboBox von Grund auf neu befuellen; while the list is rebuilt the combo box fires
		// selection events (index -1, then 0) that are no zoom choice, so this panel does not listen:
		m_pZoomComboBox.removeActionListener(this);
		m_pZoomComboBox.removeAllItems();
		// The list is rebuilt in the same order as in the constructor so that the saved index
		// still points at the same zoom choice after a language change.
		m_pZoomComboBox.addItem("5 %");
		m_pZoomComboBox.addItem("10 %");
		m_pZoomComboBox.addItem("25 %");
		m_pZoomComboBox.addItem("50 %");
		m_pZoomComboBox.addItem("100 %");
		m_pZoomComboBox.addItem("200 %");
		m_pZoomComboBox.addItem("400 %");
		m_pZoomComboBox.addItem("800 %");
		// Only these two labels depend on the language; the percentage entries are the same in
		// every language.
		m_pZoomComboBox.addItem(pLanguage.getProperty("ZoomPanel.FitWidth"));
		m_pZoomComboBox.addItem(pLanguage.getProperty("ZoomPanel.FitHeight"));

		// Oben gespeicherte Auswahl wieder uebernehmen:
		m_pZoomComboBox.setSelectedIndex(iSelectedId);
		m_pZoomComboBox.addActionListener(this);
	}

	/**
	 * Eine ActionListener-Methode, die dann aufgerufen wird, wenn der Benutzer
	 * eine Aenderung der Einstellungen der ComboBox durchgefuehrt hat.
	 * 
	 * @param pEvent Das ActionEvent-Objekt
	 */
	@Override
	public void actionPerformed(ActionEvent pEvent) {
		// All registered listeners are notified; each notification compares against m_iOldZoomId,
		// which is updated only after all of them, so repeated events for the same index do nothing.
		applyChanges();
	}

	/**
	 * Wendet alle Einstellungen, die in diesem {@link ZoomPanel} durchgefuehrt
	 * wurden, auf das angegebene Objekt an.
	 * 
	 * @param pListener Der Listener, auf den die Einstellungen uebernommen
	 *                  werden sollen
	 */
	@Override
	protected void applyChangesToListener(IZoomPanelListener pListener) {
		// Die neue Position in der ComboBox:
		int iNewZoomId = m_pZoomComboBox.getSelectedIndex();

		// Wenn nix geaendert, nix tun:
		if (m_iOldZoomId == iNewZoomId)
			return;

		// Ansonsten anwenden:
		if (iNewZoomId == 8) {
			// Breite anpassen:
			pListener.setFitWidth();

		} else if (iNewZoomId == 9) {
			// Hoehe anpassen:
			pListener.setFitHeight();

		} else {
			// Zoom-Faktor in Prozent ermitteln:
			try {
				// Den Zoom-Faktor ermitteln:
				int iPercent = 5;
				// Index 0 keeps the default of 5 percent; for example, index 5 gives 200 / 100.0 =
				// 2.0 as the factor.
				if (iNewZoomId == 1) {
					iPercent = 10;
				} else if (iNewZoomId == 2) {
					iPercent = 25;
				} else if (iNewZoomId == 3) {
					iPercent = 50;
				} else if (iNewZoomId == 4) {
					iPercent = 100;
				} else if (iNewZoomId == 5) {
					iPercent = 200;
				} else if (iNewZoomId == 6) {
					iPercent = 400;
				} else if (iNewZoomId == 7) {
					iPercent = 800;
				}

				// Den Faktor setzen:
				pListener.setZoomFactor(iPercent / 100.0);

			} catch (Exception pEx) {
				// A failing listener is only logged, and m_iOldZoomId is still updated after all
				// listeners, so the same index is not applied again.
				pEx.printStackTrace();
			}
		}
	}

	/**
	 * Every listener has been told of the new zoom entry; only now it becomes the "old" one.
	 */
	@Override
	protected void afterApplyChangesToListener() {
		// Das "alte" Element aendern:
		m_iOldZoomId = m_pZoomComboBox.getSelectedIndex();
	}
}
