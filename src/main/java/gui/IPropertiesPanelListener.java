/*
 * Receives effect parameters that a properties panel has just applied.
 */
package gui;

import standard.EffectParameters;

public interface IPropertiesPanelListener {
	public void applyChanges(EffectParameters pParams);
}
