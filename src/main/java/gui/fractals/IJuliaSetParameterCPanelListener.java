package gui.fractals;

/**
 * Schnittstelle fuer eine Klasse, die ueber Aenderungen im JuliaSetParameterCPanel informiert wird.
 */

public interface IJuliaSetParameterCPanelListener {
	
	/**
	 * Receives both parts of c together so the listener can apply them in one update.
	 */
	public void setParameterC(JuliaSetParameterCPanel pPanel, double dReal, double dImaginary);

}
