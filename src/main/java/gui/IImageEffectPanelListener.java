/*
 * Notified with the image effect panel whose effect has changed.
 */
package gui;

public interface IImageEffectPanelListener {
	public void applyImageEffectPanelChanges(AbstractImageEffectPanel pPanel);
}
