/*
 * Receives a zoom factor or a request to fit width or height.
 */
package gui;

public interface IZoomPanelListener {
	public void setZoomFactor(double dFactor);
	public void setFitWidth();
	public void setFitHeight();
}
