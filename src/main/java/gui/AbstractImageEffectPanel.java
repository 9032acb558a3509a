/*
 * Base class for panels that display an effect image and exchange parameters with a properties
 * panel. Parameter changes coming from a properties panel are applied and then trigger a repaint.
 * Listeners are handed this panel itself. By default saving uses the image on screen and offers no
 * save options.
 */
package gui;

import applications.ISettingsListener;
import applications.Settings;

import java.awt.image.BufferedImage;
import java.util.Vector;

import standard.EffectParameters;

public abstract class AbstractImageEffectPanel extends JPanelWithListener<IImageEffectPanelListener> implements IPropertiesPanelListener, ISettingsListener{
	
	public abstract void setEffectParameters(EffectParameters pParams);
	public abstract EffectParameters getEffectParameters();
	
	public abstract BufferedImage getEffectImage();
	
	// Returns the image that should be saved. May have a higher resolution then the image that is currently showed in the panel.
	public BufferedImage getEffectImageForSaving(Vector<ImageEffectSaveOption> pPossibleOptions)throws Exception{
		return getEffectImage();
	}
	
	public abstract AbstractPropertiesPanel getPropertiesPanel();
	
	public Vector<ImageEffectSaveOption> getSaveOptions(){
		return new Vector<ImageEffectSaveOption>();
	}
	
	@Override
	protected void applyChangesToListener(IImageEffectPanelListener o) {
		// Each listener gets the whole panel and can read its image or parameters from it.
		o.applyImageEffectPanelChanges(this);
	}
	
	@Override
	public void applyChanges(EffectParameters pParams) {
		setEffectParameters(pParams);
		repaint();
	}

	@Override
	public void applyNewSettings(Settings pSettings) {}
}
