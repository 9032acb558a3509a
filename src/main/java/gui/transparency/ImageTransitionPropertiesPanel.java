package gui.transparency;

import applications.Settings;

import gui.AbstractPropertiesPanel;
import gui.image.IMultipleImageLoadPanelListener;
import gui.image.MultipleImageLoadPanel;

import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

import standard.EffectParameters;
import standard.LinearTransitionProperties;

import transparency.ImageTransitionParameters;

/**
 * With this JPanel, the parameters for the ImageTransition-class can be 
 * configured. The user can change the parameter here for his needs.
 * 
 * With the <code>MultipleImageLoadPanel</code> it is easy to load multiple 
 * images into the App at running-time.
 * 
 * For the configuration of the linear transition between the images, there 
 * is a <code>LinearTransitionPanel</code> in this JPanel.
 * 
 * @see transparency.ImageTransition
 * @see transparency.ImageTransitionParameters
 * @see gui.image.MultipleImageLoadPanel
 * @see gui.transparency.LinearTransitionPanel
 */
public class ImageTransitionPropertiesPanel extends AbstractPropertiesPanel implements IMultipleImageLoadPanelListener, ILinearTransitionPanelListener, ActionListener 
{
	/**
	 * With the ImageTransitionParameters-class it is easy to use the parameters 
	 * of the ImageTransition-class in the App at run-time. In this panel the 
	 * user can choose which parameters to set for his ImageTransitions.
	 */
	private ImageTransitionParameters m_pImageTransitionParameters = new ImageTransitionParameters();
	
	/**
	 * A parameter set for image transitions can hold the start and the end 
	 * images for the transition. Those images shall be loaded into the App with 
	 * the help of this <code>MultipleImageLoadPanel</code>.
	 * 
	 * @see gui.image.MultipleImageLoadPanel
	 */
	private MultipleImageLoadPanel m_pImageLoadPanel = new MultipleImageLoadPanel(2);
	
	/**
	 * A parameter set for image transitions can hold the transition 
	 * coordinate properties for the linear transition of one image to the 
	 * other. These properties can be configured within this 
	 * <code>LinearTransitionPanel</code>.
	 * 
	 * @see gui.transparency.LinearTransitionPanel
	 */
	private LinearTransitionPanel m_pTransitionCoordinatesPanel;
	
	/**
	 * Within the constructor of the class a new 
	 * <code>ImageTransitionPropertiesPanel</code> will be created. All visual 
	 * elements for the panel will also be created.
	 */
	public ImageTransitionPropertiesPanel()
	{
		// Register as listener for the sub-panels (to change the property values).
		m_pImageLoadPanel.addPanelListener(this);
		
		// Initialize the panel for the configuration of the linear transition.
		LinearTransitionProperties properties = m_pImageTransitionParameters.getLinearTransitionProperties();
		// The panel edits the same properties object held by the parameter set, so spinner changes
		// reach the parameters even before a listener call replaces it.
		m_pTransitionCoordinatesPanel = new LinearTransitionPanel(properties);
		// Register as listener for the panel which handles the direction for the linear transition.
		m_pTransitionCoordinatesPanel.addPanelListener(this);
		
		// Initialize the own GUI elements.
		initLayout();
	}
	
	/**
	 * With this method the parameters which are currently set at the panel 
	 * will be returned. This will be done by returning the current parameter 
	 * set which handles the settings of all the sub-elements of this panel. By 
	 * this parameter set these settings can be gotten.
	 * 
	 * @return the current parameter set for this panel
	 */
	public EffectParameters getEffectParameters()
	{
		// The live parameter set is returned, not a copy, so later edits made on this panel show
		// up in what the caller holds.
		return m_pImageTransitionParameters;
	}
	
	/**
	 * This method returns a vector with the sub-panels for this panel, which 
	 * have a function to configure settings of the <code>ImageTransition</code>. 
	 * There is a panel in this vector if the user should be be able to change 
	 * the parameters of it.
	 * 
	 * @return the sub-panels for this panel which handles the parameters for the corresponding effect
	 * @see transparency.ImageTransition
	 */
	public Vector<JPanel> getPropertyPanels()
	{
		// The order here has to match getPropertyKeys, because each key labels the panel at the
		// same index.
		Vector<JPanel> panels = new Vector<JPanel>();
		panels.add(m_pImageLoadPanel);
		panels.add(m_pTransitionCoordinatesPanel);
		
		return panels;
	}
	
	/**
	 * This method returns the keys of all sub-panels for this panel, which have 
	 * a function to configure settings of the <code>ImageTransition</code>. 
	 * Within the vector returned by <code>getPropertyPanels()</code> each panel 
	 * has a key which represents itself. With these keys it is possible to get 
	 * the labels for the panels out of the <code>LanguageProperties</code>.
	 * 
	 * @return the keys of the sub-panels for this panel which handles the parameters for the corresponding effect
	 * @see transparency.ImageTransition
	 * @see applications.LanguageProperties
	 * @see gui.transparency.ImageTransitionPropertiesPanel#getPropertyPanels()
	 */
	public Vector<String> getPropertyKeys()
	{
		Vector<String> propertyKeys = new Vector<String>();
		// These keys pair by index with the panels of getPropertyPanels; adding a panel needs a
		// key at the same position.
		propertyKeys.add("ImageTransition.Images");
		propertyKeys.add("ImageTransition.TransitionCoordinates");
		
		return propertyKeys;
	}
	
	/**
	 * With this method a new parameter set, for this panel, can be set. The 
	 * current parameter set will then be overwritten with the new one. 
	 * Afterwards all components for the visual representation will be updated.
	 * 
	 * @param parameters a new parameter set for this panel
	 */
	public void setEffectParameters(EffectParameters parameters)
	{
		// A null argument or a parameter set of another type is ignored, and the current set is
		// kept unchanged.
		if(parameters == null) return;
		
		if(parameters instanceof ImageTransitionParameters)
		{
			// The new set replaces the old one, but the transition panel still holds the
			// properties object of the old set.
			m_pImageTransitionParameters = (ImageTransitionParameters)parameters;
			
			// Refresh the GUI.
			updateControls();
		}
	}
	
	/**
	 * This method will be called when a new image has been loaded into the App 
	 * for one of the both images for the <code>ImageTransition</code>-effect. If 
	 * the image buffer is not <code>null</code> the image will be set in the 
	 * corresponding parameter. If the index of the image-place is 0, the 
	 * image will be used as first image, otherwise the image will be used as 
	 * second image.
	 * After the parameter has been set, the listener will be informed.
	 * 
	 * @see transparency.ImageTransition
	 */
	public void applyChanges(MultipleImageLoadPanel pSender, int imageNumber, BufferedImage image)
	{
		// A null image leaves both parameters and listeners untouched, so no change is announced.
		if(image == null) return;
		
		// A missing parameter set is recreated here so that the image can always be stored.
		if(m_pImageTransitionParameters == null)
			m_pImageTransitionParameters = new ImageTransitionParameters();
		
		// Set the first image value.
		if(imageNumber == 0)
			m_pImageTransitionParameters.setObjectParameterValue("IMAGE1", image);
		// Set the second image value.
		else
			m_pImageTransitionParameters.setObjectParameterValue("IMAGE2", image);
		
		// Inform all listeners.
		fireApplyChanges(m_pImageTransitionParameters);
	}
	
	/**
	 * This method will be called when new properties for the linear transition 
	 * of the <code>ImageTransition</code>-effect have been chosen. The 
	 * parameter will be set and the listener will be informed.
	 * 
	 * @see transparency.ImageTransition
	 */
	public void applyChanges(LinearTransitionPanel pSender, LinearTransitionProperties properties)
	{
		// Set the property values to the parameter.
		m_pImageTransitionParameters.setLinearTransitionProperties(properties);
		
		// Inform all listeners.
		fireApplyChanges(m_pImageTransitionParameters);
	}
	
	/**
	 * This method will be called when new settings at the App were made. This 
	 * will affect all components belonging to the visual representation of this 
	 * class and all its sub-panels. All those elements will be updated by it.
	 * 
	 * @param settings the new settings for the App
	 */
	public void applyNewSettingsForChildren(Settings settings)
	{
		// If the new settings-object is null, there were no changes.
		if(settings == null) return;
		
		// Each sub-panel refreshes its own labels; the null checks allow this to run for a panel
		// that was never created.
		if(m_pImageLoadPanel != null)
			m_pImageLoadPanel.applyNewSettings(settings);
		if(m_pTransitionCoordinatesPanel != null)
			m_pTransitionCoordinatesPanel.applyNewSettings(settings);
	}
	
	/**
	 * Update the controls as long as the parameter set changed.
	 */
	private void updateControls()
	{
		// A null parameter set leaves the controls as they are.
		if(m_pImageTransitionParameters == null) return;
	}
}
