package gui.fractals;

import applications.LanguageProperties;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Darstellung der Eigenschaften des JuliaSetPanels.
 */

public class JuliaSetPropertiesPanel extends FractalSetPropertiesPanel implements IJuliaSetParameterCPanelListener {
		
	// Das Panel, um den Parameter C einzustellen 	
	private JuliaSetParameterCPanel m_pParameterCPanel;
	// Das JuliaSetPanel, dem das PropertiesPanel gehoert
	private JuliaSetPanel m_pJuliaSetPanel;
		
	/**
	 * Konstruktor.
	 * 
	 * @param pJuliaSetPanel Das JuliaSetPanel, dem die hier dargestellten Eigenschaften gehoeren. 
	 */
	
	public JuliaSetPropertiesPanel(JuliaSetPanel pJuliaSetPanel) {

		// The parameter-c panel is created and registered here but handed over only through
		// getAdditionalPropertyPanels, which initPanel presumably uses, so it must exist before
		// initPanel is called.
		super();
		
		// Referenz auf das aktuelle JuliaSetPanel
		m_pJuliaSetPanel = pJuliaSetPanel;
		// Das JuliaSetParameterCPanel erzeugen
		m_pParameterCPanel = new JuliaSetParameterCPanel();
		// Das jetzige Objekt als Listener hinzufuegen
		m_pParameterCPanel.addPanelListener(this);
		
		// Properties-Panel initialisieren
		initPanel(pJuliaSetPanel);
	}

	/** 
	 * Die Schluessel der Labels der zusaetzlichen Panels zurueckgeben, 
	 * die Platz im PropertiesPanel einnehmen. 
	 * 
	 * @return Die Schluessel der Labels der zusaetzlichen Panels. 
	 */
	
	protected Vector<String> getAdditionalPropertyKeys() {
		
		// The keys returned here pair up by index with the panels from
		// getAdditionalPropertyPanels, so both lists must keep the same order and length.
		Vector<String> pLabels = new Vector<String>();
		
		// Das Label des Panels fuer den Parameter C.
		pLabels.add("FractalSet.ParameterC");		
		
		return pLabels;
	}
	
	/** 
	 * Die zusaetzlichen Panels zurueckgeben, 
	 * die Platz im PropertiesPanel einnehmen. 
	 * 
	 * @return Die zusaetzlichen Panels. 
	 */
	
	protected Vector<JPanel> getAdditionalPropertyPanels() {
		
		// Die zusaetzlichen Panels
		Vector<JPanel> pPanels = new Vector<JPanel>();
		
		// The same instance is returned on every call; it is created once in the constructor.
		pPanels.add(m_pParameterCPanel);
		
		return pPanels;
	}
	
	/**
	 * Der neue Wert fuer den Parameter c.
	 * Das Julia-Set wird neu berechnet und dargestellt.
	 * 
	 * @param pPanel Der Absender der Meldung.
	 * @param dReal Der Realteil von c.
	 * @param dImaginary Der Imaginaerteil von c.
	 */
	
	public void setParameterC(JuliaSetParameterCPanel pPanel, double dReal, double dImaginary) {
		
		// Forwards the new c to the owning panel, which recomputes and redraws the set.
		m_pJuliaSetPanel.setCParameter(dReal, dImaginary);	
	}	
	
	/**
	 * Die Labels der zusaetzlichen Panels setzen.
	 * 
	 * @param pProperties Sprachabhaengige Bezeichnungen.
	 */

	protected void setAdditionalLabels(LanguageProperties pProperties) {
		
		// Passes the language settings on, because the parameter-c panel keeps its own slider
		// labels.
		m_pParameterCPanel.setLabels(pProperties);		
	}	
	
}
