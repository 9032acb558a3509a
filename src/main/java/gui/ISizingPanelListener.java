/*
 * Notified with the sizing panel after its effect size settings change.
 */
package gui;

public interface ISizingPanelListener {
	public void applySizingChanges(SizingPanel panel);
}
