package gui.fractals;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import gui.DoubleSliderPanel;
import gui.ISliderPanelListener;
import gui.JPanelWithListener;
import gui.SliderPanel;

import java.awt.FlowLayout;

/**
 * Das Panel, um den Parameter c eines Julia-Sets einzustellen.
 * 
 * Fuegt einzelne DoubleSliderPanels hinzu, mit denen fuer Realteil und Imaginaerteil jeweils ein 
 * neuer Wert ausgewaehlt werden kann.
 * 
 * Das kommunizieren der Aenderungen (ueber Listener) wird von der abgeleiteten
 * Klasse JPanelWithListener uebernommen.
 */

public class JuliaSetParameterCPanel extends JPanelWithListener<IJuliaSetParameterCPanelListener> 
							   	   implements ISettingsListener, ISliderPanelListener {
	
	// Die DoubleSliderPanels fuer Real- und Imaginaerteil des Parameters C
	private DoubleSliderPanel m_pCReal;
	/**
	 * Both sliders span -3.0 to 3.0 in steps of 0.01 and start at 0.0, set in createPanel.
	 */
	private DoubleSliderPanel m_pCImaginary;
	
	/**
	 * Konstruktor.
	 */
	
	public JuliaSetParameterCPanel() {
				
		// Panel erzeugen
		createPanel();		
		// Labels in der eingestellten Sprache setzen
		setLabels(SettingsDialog.getSettings().getLanguageProperties());
	}
	
	/**
	 * Einen neuen Wert fuer den Parameter C bestimmen.
	 * 
	 * @param dReal Der Realteil von C.
	 * @param dImaginary Der Imaginaerteil von C.
	 */

	public void setParameterC(double dReal, double dImaginary) {
		
		// Neuen Wert in die Slider-Panels schreiben,
		// Das loest keine Aenderungsmeldungen der Slider-Panels aus.
		m_pCReal.setDoubleValue(dReal);
		m_pCImaginary.setDoubleValue(dImaginary);
	}	
	
	/**
	 * Auf Aenderungen der Slider-Panels reagieren.
	 */
		
	public void applyChanges(SliderPanel pPanel, int iNewValue, double dNewValue) {
		
		// The slider's own values are ignored; both parts are always reread from the two sliders,
		// so either slider triggers a full update of c.
		applyChanges();
	}		
		
	/**
	 * Aenderungen durchfuehren:
	 * 
	 * - Dem Listener die neuen Werte fuer den Parameter c mitteilen.
	 */
	
	protected void applyChangesToListener(IJuliaSetParameterCPanelListener pListener) {
		
		// Both values come from the sliders at call time, so the listener always gets the current
		// pair, never only the changed part.
		pListener.setParameterC(this, m_pCReal.getDoubleValue(), m_pCImaginary.getDoubleValue());
	}
			
	/**
	 * Auf neue Einstellungen reagieren.
	 */
	
	public void applyNewSettings(Settings pSettings) {
		
		// A null settings object leaves the labels unchanged.
		if (pSettings==null)
			return;
		
		// Sprachpakets uebernehmen.
		setLabels(pSettings.getLanguageProperties());
	}		
		
	/**
	 * Die Texte der gespeicherten Labels neu setzen.
	 * 
	 * @param pProperties Die Einstellungen fuer die Sprache des Programms.
	 */
	
	public void setLabels(LanguageProperties pProperties) {
	
		// The labels depend on both sliders existing, which is why the constructor calls
		// createPanel before setLabels.
		m_pCReal.setLabelText(pProperties.getProperty("FractalSet.Real"));
		m_pCImaginary.setLabelText(pProperties.getProperty("FractalSet.Imaginary"));
	}	
	
	// Erzeugt das Panel.
	
	private void createPanel() {
		
		// Panel selbst formatieren
		setLayout(new FlowLayout());
		
		// Real- und Imaginaerteil einzeln hinzufuegen.
		m_pCReal = new DoubleSliderPanel(-3.0, 3.0, 0.0, 0.01);
		// Registering this panel makes every slider change reach applyChanges and from there the
		// listeners.
		m_pCReal.addPanelListener(this);
		add(m_pCReal);
		// The imaginary slider uses the same range, start value and step as the real one.
		add(m_pCImaginary = new DoubleSliderPanel(-3.0, 3.0, 0.0, 0.01));
		m_pCImaginary.addPanelListener(this);		
	}	
	
}
