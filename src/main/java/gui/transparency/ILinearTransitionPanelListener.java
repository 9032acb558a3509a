package gui.transparency;

import standard.LinearTransitionProperties;

/**
 * A listener can be implemented at a <code>JPanel</code>. With this listener 
 * the <code>JPanel</code> can communicate with its surrounding to fulfill 
 * specific tasks.
 * 
 * When the user has changed something at the panel, the surrounding can be 
 * triggered by this listener. Then the surrounding would be able to extract 
 * information at the <code>JPanel</code> which is depending on what has been 
 * changed by the user.
 * 
 * @see standard.LinearTransitionProperties
 * @see gui.transparency.ImageTransitionPropertiesPanel
 */
public interface ILinearTransitionPanelListener 
{
	/**
	 * This listener method will be invoked when something has been 
	 * changed at the <code>JPanel</code> for transitions. With the 
	 * <code>JPanel</code>-object hand over at the first parameter, the 
	 * surrounding-class can fetch the information which had been changed to 
	 * fulfill its tasks. And by using the <code>LinearTransitionProperties</code> 
	 * object, the properties of the linear transition can be read.
	 * 
	 * @param transitionCoordinatesPanel the panel which will be used for the fading between two images
	 * @param properties the properties of the linear transition
	 */
	public void applyChanges(LinearTransitionPanel transitionCoordinatesPanel, LinearTransitionProperties properties);
}
