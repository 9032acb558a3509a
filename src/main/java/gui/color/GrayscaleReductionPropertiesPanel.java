package gui.color;

import applications.Settings;

import color.GrayscaleReductionParameters;

import gui.AbstractPropertiesPanel;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.image.IImageLoadPanelListener;
import gui.image.ImageLoadPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

import standard.EffectParameters;

/**
 * Das Panel, das die Parameter des GrayscaleReductionEffekts regelt
 * 
 *
 */
public class GrayscaleReductionPropertiesPanel extends
		AbstractPropertiesPanel implements ISliderPanelListener,
		IImageLoadPanelListener {

	/**
	 * Die Parameter, die mir hierzu gesetzt werden!
	 */
	private GrayscaleReductionParameters m_pParameters = null;

	/**
	 * Der ImageLoadPanel, mit dem ein Bild geladen werden kann.
	 */
	private ImageLoadPanel m_pImageLoadPanel = null;

	/**
	 * Der {@link SliderPanel}, der die Stufen. in denen Grauwerte
	 * dargestellt werden, festlegt.
	 */
	private SliderPanel m_pGrayscaleNumSliderPanel = null;

	/**
	 * Der Standard-Konstruktor initialisiert alle GUI-Komponenten.
	 */
	public GrayscaleReductionPropertiesPanel() {
		// Den Image-Load-Panel erzeugen:
		m_pImageLoadPanel = new ImageLoadPanel();
		// The panel listens to its own children and turns each change into a parameter update.
		m_pImageLoadPanel.addPanelListener(this);

		// Die Anzahl der Graustufen setzen:
		m_pGrayscaleNumSliderPanel = new IntegerSliderPanel(1, 64, 8);
		m_pGrayscaleNumSliderPanel.addPanelListener(this);

		// Das Layout wird nun immer gleich initialisert:
		initLayout();
	}

	/**
	 * Diese Methode liefert die EffectParameters in der momentan gegebenen
	 * Konfiguration.
	 * 
	 * Es ist gut moeglich, dass trotzdem null geliefert wird, und zwar dann,
	 * wenn noch keine Parameter gesetzt wurden.
	 * 
	 * @return Die aktuellen EffectParameters.
	 */
	@Override
	public EffectParameters getEffectParameters() {
		// This returns null until a slider change, an image load or setEffectParameters creates
		// the parameters.
		return m_pParameters;
	}

	/**
	 * Die Methode wird aufgerufen, um die Parametereinstellungen setzen zu
	 * koennen.
	 * 
	 * @param pParameters Die GrayscaleReductionParameters
	 */
	@Override
	public void setEffectParameters(EffectParameters pParameters) {
		if (pParameters == null) {
			return;
		}

		// Parameters of another type are ignored and the current parameters stay.
		if (pParameters instanceof GrayscaleReductionParameters) {
			m_pParameters = (GrayscaleReductionParameters) pParameters;

			// Anzeigen:
			updateControls();
		}
	}

	/**
	 * Diese Methode liefert alle Panels zurueck.
	 * 
	 * @return Alle Panels, die hierzu gehoeren
	 */
	@Override
	public Vector<JPanel> getPropertyPanels() {
		Vector<JPanel> pPanels = new Vector<JPanel>();

		pPanels.add(m_pImageLoadPanel);
		pPanels.add(m_pGrayscaleNumSliderPanel);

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

		pKeys.add("GrayscaleReduction.Image");
		pKeys.add("GrayscaleReduction.GrayscaleNum");

		return pKeys;
	}

	/**
	 * Uebertraegt neue Einstellungen auf die Kinder-GUI-Komponenten.
	 * 
	 * @param pSettings Die neuen Einstellungen
	 */
	@Override
	protected void applyNewSettingsForChildren(Settings pSettings) {
		if (pSettings == null)
			return;

		// Den Image-Load-Panel trage ich noch ein:
		if (m_pImageLoadPanel != null) {
			m_pImageLoadPanel.applyNewSettings(pSettings);
		}
	}

	/**
	 * Fuehrt nun die eigentlichen Aenderungen am Effekt durch.
	 * 
	 * @param pSource    Die SliderPanel-Komponente, die die Aenderung
	 *                   durchgefuehrt hatte.
	 * @param iValue     Neuer Wert des Integer-Slider (Wenn iValue noetig ist)
	 * @param dPercValue Neuer Wert des Prozent-Slider (wenn dPercValue noetig
	 *                   ist)
	 */
	@Override
	public void applyChanges(SliderPanel pSource, int iValue, double dPercValue) {
		// Any non-null slider source writes GRAYSCALENUM, since this panel has only one slider.
		if (pSource == null)
			return;

		// Ein weiterer Abschnitt der Exception Handling Prophylaxe:
		if (m_pParameters == null) {
			// The parameters are created on first use, so an edit before setEffectParameters still
			// has an object to write into.
			m_pParameters = new GrayscaleReductionParameters();
		}

		// Den Parameter uebernehmen:
		m_pParameters.setIntegerParameterValue("GRAYSCALENUM", iValue);

		// Den Effekt gleich einstellen:
		fireApplyChanges(m_pParameters);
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
		if (pNewImage == null)
			return;

		// Ein erster Schritt der Exception Handling Prophylaxe:
		if (m_pParameters == null) {
			m_pParameters = new GrayscaleReductionParameters();
		}

		// Das Bild setzen:
		m_pParameters.setObjectParameterValue("IMAGE", pNewImage);

		// Den Effekt uebernehmen:
		fireApplyChanges(m_pParameters);
	}

	/**
	 * Diese Methode uebertraegt die Einstellungen des
	 * {@link GrayscaleReductionParameters}-Objekts auf die verschiedenen Panels.
	 */
	private void updateControls() {
		// Only a null check is made; the slider is not yet updated from the parameters.
		if (m_pParameters == null) {
			return;
		}
	}
}
