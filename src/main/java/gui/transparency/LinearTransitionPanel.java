package gui.transparency;

import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.JPanelWithListener;
import gui.SliderPanel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import standard.LinearTransitionProperties;

/**
 * This panel holds all the settings for a linear transition. After the user 
 * has changed these settings, his changes will be given to the surrounding of 
 * the <code>JPanel</code> by using the method of its 
 * <code>ILinearTransitionPanelListener</code>. Then the listener would be able 
 * to fetch the changed properties.
 * 
 * By changing the values, the change-methods of the GUI elements of this panel 
 * will get invoked and the properties will be updated. After that the changes 
 * will be given to all the listeners of this panel by using the 
 * <code>JPanelWithListener</code>-superclass.
 * 
 * @see gui.JPanelWithListener
 * @see standard.LinearTransitionProperties
 * @see gui.transparency.ImageTransitionPropertiesPanel
 */
public class LinearTransitionPanel extends JPanelWithListener<ILinearTransitionPanelListener> implements ChangeListener, ISliderPanelListener
{
	/**
	 * A label, which will show that the next two spinners are for the start 
	 * point of the linear transition.
	 */
	private JLabel m_pStartLabel;
	
	/**
	 * A label, which will show that the next slider is for the position at 
	 * which the transition reaches its 50%. This is the point where both images 
	 * have half transparency.
	 */
	private JLabel m_pFiftyPercLabel;
	
	/**
	 * A label, which will show that the next two spinners are for the end point 
	 * of the linear transition.
	 */
	private JLabel m_pEndLabel;
	
	/**
	 * Holds the value of the x-position of the start point of the transition. 
	 * This point will be used for the calculation of the direction of the faded 
	 * image.
	 */
	private JSpinner m_pStartX;
	
	/**
	 * Holds the value of the y-position of the start point of the transition. 
	 * This point will be used for the calculation of the direction of the faded 
	 * image.
	 */
	private JSpinner m_pStartY;
	
	/**
	 * Holds the x-position of the end point of the transition. 
	 * This point will be used for the calculation of the direction of the faded 
	 * image.
	 */
	private JSpinner m_pEndX;
	
	/**
	 * Holds the y-position of the end point of the transition. 
	 * This point will be used for the calculation of the direction of the faded 
	 * image.
	 */
	private JSpinner m_pEndY;
	
	/**
	 * Holds the slider-panel for the percentage value, which will handle the 
	 * fading position for half transparency between both images.
	 */
	private SliderPanel m_pFiftyPercPanel;
	
	/**
	 * The ImageTransitionPropertiesPanel will need the properties for the 
	 * linear transition, if the user wants to set some values for the linear 
	 * transition. That properties will be held in this object.
	 * The values will be fetched by the listener of this panel.
	 */
	private LinearTransitionProperties m_pProperties;
	
	
	/**
	 * An object of this class will be created by using the given properties 
	 * and initializing all the GUI elements for this panel.
	 * 
	 * @param properties the properties of the linear transition
	 */
	public LinearTransitionPanel(LinearTransitionProperties properties)
	{
		// Set the layout of this panel.
		setLayout(new FlowLayout());
		
		// Initialize the label for the start-position spinners.
		m_pStartLabel = new JLabel();
		// Components are added in display order under the FlowLayout: start label, start x and y,
		// fifty percent label and slider, end label, end x and y.
		add(m_pStartLabel);
		
		// Create the spinners and the model and add the change listener to each of them.
		Integer minimum = new Integer(-50000), 
				maximum = new Integer(50000), 
				step = new Integer(1);
		
		// START POINT
		m_pStartX = new JSpinner(new SpinnerNumberModel(new Integer(0), minimum, maximum, step));
		// Every spinner shares the range from -50000 to 50000 in steps of 1, so each value read
		// back in stateChanged is an Integer.
		m_pStartX.addChangeListener(this);
		add(m_pStartX);
		m_pStartY = new JSpinner(new SpinnerNumberModel(new Integer(200), minimum, maximum, step));
		m_pStartY.addChangeListener(this);
		add(m_pStartY);
		
		// FIFTY PERCENT TRANSPARENCY POSITION
		m_pFiftyPercLabel = new JLabel();
		add(m_pFiftyPercLabel);
		// The slider runs from 1 to 99 with 50 as default; applyChanges divides by 100, so 50
		// becomes a fifty percent position of 0.5, and the position stays inside (0, 1).
		m_pFiftyPercPanel = new IntegerSliderPanel(1, 99, 50);
		// Register as listener at the panel.
		m_pFiftyPercPanel.addPanelListener(this);
		add(m_pFiftyPercPanel);
		
		// END POINT
		m_pEndLabel = new JLabel();
		add(m_pEndLabel);
		m_pEndX = new JSpinner(new SpinnerNumberModel(new Integer(400), minimum, maximum, step));
		m_pEndX.addChangeListener(this);
		add(m_pEndX);
		m_pEndY = new JSpinner(new SpinnerNumberModel(new Integer(200), minimum, maximum, step));
		m_pEndY.addChangeListener(this);
		add(m_pEndY);
		
		// Set the properties.
		setLinearTransitionProperties(properties);
		// Set the labels for the current language settings.
		setLabels(SettingsDialog.getSettings().getLanguageProperties());
	}
	
	
	/**
	 * With this <code>getter</code> the properties of the linear transition 
	 * of the panel can be fetched. These properties may have been changed in 
	 * the visual representation for the corresponding <code>JPanel</code>.
	 * 
	 * @return the properties of the linear transition as they are set in the corresponding <code>JPanel</code>
	 */
	public LinearTransitionProperties getLinearTransitionProperties()
	{
		// The same object that the spinners write into is returned, so a caller sees later edits.
		return m_pProperties;
	}
	
	/**
	 * With this <code>setter</code> the properties of the linear transition 
	 * can be set. If the given properties are <code>null</code>, nothing will 
	 * be changed.
	 * 
	 * @param properties the properties of the linear transition
	 */
	public void setLinearTransitionProperties(LinearTransitionProperties properties)
	{
		// A null argument keeps the previous properties, which stay null if the constructor was
		// given null.
		if(properties == null) return;
		
		m_pProperties = properties;
		// The controls show the new values; each spinner writes its value back unchanged.
		m_pStartX.setValue(properties.getStartX());
		m_pStartY.setValue(properties.getStartY());
		m_pEndX.setValue(properties.getEndX());
		m_pEndY.setValue(properties.getEndY());
		m_pFiftyPercPanel.setDoubleValue(properties.getFiftyPercentTranparencyPos() * 100.);
	}
	
	/**
	 * This method will get called if one of the controls has changed its state 
	 * (with the arrow buttons or by manually changing the value to another 
	 * valid value). Then the value of the changed control will be read and the 
	 * properties for this <code>JPanel</code> will be updated.
	 * 
	 * @param stateChangeEvent the <code>ChangeEvent</code> object with further information about what has happened.
	 */
	public void stateChanged(ChangeEvent stateChangeEvent)
	{
		// Update the properties if some controls have changed its state.
		Object obj = stateChangeEvent.getSource();
		
		// Sources are compared by identity with the four spinners; any other source still reaches
		// the listeners without a property change.
		if(obj.equals(m_pStartX))
			m_pProperties.setStartX(((Integer)m_pStartX.getValue()).intValue());
		else if(obj.equals(m_pStartY))
			m_pProperties.setStartY(((Integer)m_pStartY.getValue()).intValue());
		
		else if(obj.equals(m_pEndX))
			m_pProperties.setEndX(((Integer)m_pEndX.getValue()).intValue());
		else if(obj.equals(m_pEndY))
			m_pProperties.setEndY(((Integer)m_pEndY.getValue()).intValue());
		
		// Inform all listeners.
		applyChanges();
	}
	
	/**
	 * This method will get called if a <code>SliderPanel</code> for this class has changed its state.
	 * 
	 * @param sliderPanel the <code>SliderPanel</code> object which has changed
	 * @param newIntValue the new integer value of the slider
	 * @param newDoubleValue the new double value of the slider
	 */
	public void applyChanges(SliderPanel sliderPanel, int newIntValue, double newDoubleValue)
	{
		// With no properties there is nothing to write, so listeners are not informed either.
		if(sliderPanel == null) return;
		if(m_pProperties == null) return;
		
		// Get the new value for the fading position and set the value.
		m_pProperties.setFiftyPercentTranparencyPos(newDoubleValue / 100.);
		
		// Inform all listeners.
		applyChanges();
	}
	
	/**
	 * This method will get called when the general settings for the App have 
	 * changed (e.g. the language). Then the GUI elements of this class will be 
	 * changed with the new properties (refresh of the panel).
	 * 
	 * @param settings the new settings for the current App
	 */
	public void applyNewSettings(Settings settings)
	{
		if(settings == null) return;
		
		// Set the labels for the current language settings to the GUI.
		setLabels(settings.getLanguageProperties());
	}
	
	/**
	 * This method will be called when this panel has changed its state and all 
	 * listeners have to be informed about the changes. This class will call the 
	 * method of its listener (inherited from <code>ILinearTransitionPanelListener</code>).
	 * 
	 * @param listener the listener to inform about the changes
	 */
	protected void applyChangesToListener(ILinearTransitionPanelListener listener)
	{
		// The listener receives the shared properties object itself and can keep a reference to
		// it.
		listener.applyChanges(this, m_pProperties);
	}
	
	/**
	 * Sets the texts of the <code>JLabel</code>s.
	 * 
	 * @param languages the current properties for the App's language
	 */
	private void setLabels(LanguageProperties languages)
	{
		// Each label reads its text by a fixed key from the language properties.
		m_pStartLabel.setText(languages.getProperty("LinearTransitionPanel.Start"));
		m_pFiftyPercLabel.setText(languages.getProperty("LinearTransitionPanel.FiftyPerc"));
		m_pEndLabel.setText(languages.getProperty("LinearTransitionPanel.End"));
	}
}
