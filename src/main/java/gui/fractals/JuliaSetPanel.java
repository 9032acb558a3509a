package gui.fractals;

import fractals.JuliaSet;
import fractals.JuliaSetParameters;

import gui.AbstractPropertiesPanel;

/**
 * Ein JPanel, das ein Julia-Set darstellt.
 */


public class JuliaSetPanel extends FractalSetPanel {
	
	// Die Eigenschaften
	private JuliaSetPropertiesPanel m_pPropertiesPanel = null;
	// Die Parameter des Julia-Sets
	private JuliaSetParameters m_pParameters = new JuliaSetParameters();
	
	/**
	 * Konstruktor.
	 */
	
	public JuliaSetPanel() {
		
		// The superclass must be set up before initPanel hands it the parameters and the new set.
		super();
		
		// Julia-Set anlegen und darstellen
		initPanel(m_pParameters, new JuliaSet());
	}	
	
	/**
	 * Das zum Panel gehoerige PropertiesPanel zurueckgeben.
	 * 
	 * @return Das PropertiesPanel.
	 */
	
	public AbstractPropertiesPanel getPropertiesPanel() {
		
		// Created lazily on first request, so every later call returns the same panel instance.
		if (m_pPropertiesPanel==null)
			m_pPropertiesPanel = new JuliaSetPropertiesPanel(this);
		return m_pPropertiesPanel;
	}	

	/**
	 * Der neue Wert fuer den Parameter c.
	 * Das Julia-Set wird neu berechnet und dargestellt.
	 * 
	 * @param dReal Der Realteil von c.
	 * @param dImaginary Der Imaginaerteil von c.
	 */
	
	public void setCParameter(double dReal, double dImaginary) {
				
		// The new c is written into the shared parameter object before the recomputation, which
		// reads from it.
		m_pParameters.setCParameter(dReal, dImaginary);		
		parametersChanged();
	}	
	
}
