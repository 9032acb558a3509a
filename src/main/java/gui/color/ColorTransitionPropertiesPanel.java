package gui.color;

import applications.Settings;

import color.ColorTransitionParameters;

import gui.AbstractPropertiesPanel;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.image.IImageLoadPanelListener;
import gui.image.ImageLoadPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import standard.EffectParameters;

/**
 * Ein Panel zur Darstellung und Einstellen von Eigenschaften des
 * ColorTransitionEffect-Objekts.
 * 
 * 
 */
public class ColorTransitionPropertiesPanel extends AbstractPropertiesPanel
		implements ISliderPanelListener, IColorDisplayListener,
		IImageLoadPanelListener, ActionListener {
	/**
	 * Die Parameter, die mir hierzu gesetzt werden!
	 */
	private ColorTransitionParameters m_pColorTransitionParameters = new ColorTransitionParameters();

	/**
	 * Der ImageLoadPanel, mit dem ein Bild geladen werden kann.
	 */
	private ImageLoadPanel m_pImageLoadPanel = null;

	/**
	 * Der SliderPanel mit dem die Laenge des Effekts veraendert werden kann.
	 */
	private SliderPanel m_pLengthSliderPanel = null;

	/**
	 * Der ColorDisplay mit dem eine Farbe ausgewaehlt werden kann.
	 */
	private ColorDisplay m_pColorDisplay = null;

	/**
	 * Das Corner-Panel, mit dem angegeben wird, ob der Effekt oben bzw. unten
	 * angelegt wird.
	 */
	private JPanel m_pCornerPanel = null;

	/**
	 * Ist genau dann angekreuzt, wenn der Effekt oben angelegt wird.
	 */
	private JCheckBox m_pTopCheckBox = null;

	/**
	 * Ist genau dann angekreuzt, wenn der Effekt unten angelegt wird.
	 */
	private JCheckBox m_pBottomCheckBox = null;

	/**
	 * Der Standard-Konstruktor initialisiert alle GUI-Komponenten.
	 */
	public ColorTransitionPropertiesPanel() {
		// Den Image-Load-Panel erzeugen:
		m_pImageLoadPanel = new ImageLoadPanel();
		// The panel listens to its own children and turns each change into a parameter update
		// followed by fireApplyChanges.
		m_pImageLoadPanel.addPanelListener(this);

		// Der ColorDisplay setzen:
		m_pColorDisplay = new ColorDisplay();
		// Setting the start colour after construction but before addPanelListener keeps this call
		// from triggering applyNewColor during setup.
		m_pColorDisplay.setColor(new Color(50, 50, 255));
		m_pColorDisplay.addPanelListener(this);

		// Der Laengen SliderPanel:
		m_pLengthSliderPanel = new IntegerSliderPanel(0, 10000, 80);
		m_pLengthSliderPanel.addPanelListener(this);

		// Das Corner-Panel:
		m_pCornerPanel = new JPanel();
		m_pCornerPanel.setLayout(new FlowLayout());
		// Die "top"-Checkbox:
		m_pTopCheckBox = new JCheckBox("Top: ", false);
		// Both check boxes report to actionPerformedForChildren through the superclass, which
		// tells them apart by event source.
		m_pTopCheckBox.addActionListener(this);
		m_pCornerPanel.add(m_pTopCheckBox);
		// Die "bottom"-Checkbox:
		m_pBottomCheckBox = new JCheckBox("Bottom: ", true);
		m_pBottomCheckBox.addActionListener(this);
		m_pCornerPanel.add(m_pBottomCheckBox);

		// Das Layout wird nun immer gleich initialisert:
		initLayout();
	}

	/**
	 * Diese Methode liefert die EffectParameters in der momentan gegebenen
	 * Konfiguration.
	 * 
	 * @return Die aktuellen EffectParameters.
	 */
	@Override
	public EffectParameters getEffectParameters() {
		return m_pColorTransitionParameters;
	}

	/**
	 * Diese Methode liefert alle Panels zurueck.
	 * 
	 * @return Alle Panels, die hierzu gehoeren
	 */
	@Override
	public Vector<JPanel> getPropertyPanels() {
		// The order here must match getPropertyKeys, since the two lists are paired by index for
		// labelling.
		Vector<JPanel> pPanels = new Vector<JPanel>();

		pPanels.add(m_pImageLoadPanel);
		pPanels.add(m_pColorDisplay);
		pPanels.add(m_pLengthSliderPanel);
		pPanels.add(m_pCornerPanel);

		return pPanels;
	}

	/**
	 * Liefert alle Sprachschlüssel der Elemente.
	 * 
	 * @return Die Sprachschlüssel
	 */
	@Override
	public Vector<String> getPropertyKeys() {
		Vector<String> pKeys = new Vector<String>();

		// Each key labels the panel at the same index in getPropertyPanels.
		pKeys.add("ColorTransition.Image");
		pKeys.add("ColorTransition.Color");
		pKeys.add("ColorTransition.TransitionLength");
		pKeys.add("ColorTransition.Edges");

		return pKeys;
	}

	/**
	 * Die Methode wird aufgerufen, um die Parametereinstellungen setzen zu
	 * koennen.
	 * 
	 * @param pParameters Die effectParameters
	 */
	@Override
	public void setEffectParameters(EffectParameters pParameters) {
		// Null or a different parameter type leaves the current parameters unchanged.
		if (pParameters == null) {
			return;
		}

		if (pParameters instanceof ColorTransitionParameters) {
			m_pColorTransitionParameters = (ColorTransitionParameters) pParameters;

			// Anzeigen:
			updateControls();
		}
	}

	/**
	 * Fuehrt nun die eigentlichen Aenderungen am ColorTransitionEffect
	 * durch.
	 * 
	 * @param pSource    Die SliderPanel-Komponente, die die Aenderung
	 *                   durchgefuehrt hatte.
	 * @param iValue     Neuer Wert des Integer-Slider (Wenn iValue noetig ist)
	 * @param dPercValue Neuer Wert des Prozent-Slider (wenn dPercValue noetig
	 *                   ist)
	 */
	@Override
	public void applyChanges(SliderPanel pSource, int iValue, double dPercValue) {
		if (pSource == null) {
			return;
		}

		// Ein weiterer Abschnitt der Exception Handling Prophylaxe:
		if (m_pColorTransitionParameters == null) {
			m_pColorTransitionParameters = new ColorTransitionParameters();
		}

		// Only the length slider writes a value, but parameters are fired for any source.
		if (pSource.equals(m_pLengthSliderPanel)) {
			// Die Laenge des Effekts wurde geaendert:
			m_pColorTransitionParameters.setIntegerParameterValue("TRANSITION_LENGTH", iValue);
		}

		// Den Effekt gleich einstellen:
		fireApplyChanges(m_pColorTransitionParameters);
	}

	/**
	 * Zuweisung einer neuen Farbe.
	 * 
	 * @param pColorDisplay Dessen Farbe geaendert wurde.
	 * @param pColor        Die neue Farbe.
	 */
	@Override
	public void applyNewColor(ColorDisplay pColorDisplay, Color pColor) {
		// Ein weiterer Abschnitt der Exception Handling Prophylaxe:
		if (m_pColorTransitionParameters == null) {
			m_pColorTransitionParameters = new ColorTransitionParameters();
		}

		// The colour is read from m_pColorDisplay, not from pColor; both are the same as long as
		// this panel listens only to that display.
		m_pColorTransitionParameters.setColorParameterValue("TRANSITION_COLOR", m_pColorDisplay.getColor());

		// Den Effekt gleich einstellen:
		fireApplyChanges(m_pColorTransitionParameters);
	}

	/**
	 * Implementiert das Interface, um ein Bild zu Laden.
	 * 
	 * @param pSource   Der ImageLoadPanel, der das Bild geladen hat.
	 * @param pNewImage BufferedImgae, kann auch null sein!
	 */
	@Override
	public void applyChanges(ImageLoadPanel pSource, BufferedImage pNewImage) {
		// Wenn das Bild null ist, nichts tun:
		if (pNewImage == null) {
			// A failed or cancelled load leaves the previous image in the parameters.
			return;
		}

		// Ein erster Schritt der Exception Handling Prophylaxe:
		if (m_pColorTransitionParameters == null) {
			m_pColorTransitionParameters = new ColorTransitionParameters();
		}

		// Das Bild setzen:
		m_pColorTransitionParameters.setObjectParameterValue("IMAGE", pNewImage);

		// Den Effekt uebernehmen:
		fireApplyChanges(m_pColorTransitionParameters);
	}

	/**
	 * Diese Methode wird aufgerufen, wenn ein Checkbox ihren Zustand geaendert
	 * hat.
	 * 
	 * @param pEvent Das ActionEvent-Objekt.
	 */
	@Override
	public void actionPerformedForChildren(ActionEvent pEvent) {
		// Ueber die Komponente, mit der diese Methode aufgerufen wurde,
		// herausfinden:
		Object pSource = pEvent.getSource();

		// m_pColorTransitionParameters is not checked for null here; it is set at field
		// initialisation and setEffectParameters never assigns null.
		if (pSource.equals(m_pTopCheckBox)) {
			// Ob oben angelegt werden soll, hat sich geaendert:
			m_pColorTransitionParameters.setBooleanParameterValue("TRANSITION_TOP", m_pTopCheckBox.isSelected());

			// Aenderung an ImagePanel weiterleiten:
			fireApplyChanges(m_pColorTransitionParameters);
			return;
		}

		if (pSource.equals(m_pBottomCheckBox)) {
			// Ob unten angelegt werden soll, hat sich geaendert:
			m_pColorTransitionParameters.setBooleanParameterValue("TRANSITION_BOTTOM",
					m_pBottomCheckBox.isSelected());

			// Aenderung an ImagePanel weiterleiten:
			fireApplyChanges(m_pColorTransitionParameters);
			return;
		}
	}

	/**
	 * Diese Methode wird aufgerufen, wenn neue Einstellungen auf die
	 * GUI-Elemente uebernommen werden sollen.
	 * 
	 * @param pSettings Die neuen Einstellungen
	 */
	@Override
	public void applyNewSettingsForChildren(Settings pSettings) {
		if (pSettings == null) {
			return;
		}

		// Den Image-Load-Panel trage ich noch ein:
		if (m_pImageLoadPanel != null) {
			m_pImageLoadPanel.applyNewSettings(pSettings);
		}
	}

	/**
	 * Diese Methode uebertraegt die Einstellungen des
	 * {@link ColorTransitionParameters}-Objekts auf die verschiedenen Panels.
	 */
	private void updateControls() {
		// Only a null check is made; the controls are not yet updated from the parameters.
		if (m_pColorTransitionParameters == null) {
			return;
		}
	}
}
