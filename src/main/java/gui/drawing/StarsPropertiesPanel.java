/*
 * Builds the controls for a Stars drawing and writes each slider or color edit into a
 * StarsParameters object under a named key, then passes that object on with fireApplyChanges.
 * Sliders and color displays report to this panel, while the sizing panel reports straight to the
 * owning StarsPanel, so width and height never pass through this class. getPropertyPanels and
 * getPropertyKeys list nine entries in matching order. setEffectParameters stores the incoming
 * object and copies its line and background colors into the two color displays.
 */
package gui.drawing;

import drawing.StarsParameters;

import gui.AbstractPropertiesPanel;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SizingPanel;
import gui.SliderPanel;
import gui.color.ColorDisplay;
import gui.color.IColorDisplayListener;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

import standard.EffectParameters;

public class StarsPropertiesPanel
extends AbstractPropertiesPanel
implements ISliderPanelListener,IColorDisplayListener{
	//	instance variables
	private StarsParameters m_pStarsParameters = null;
	private SliderPanel m_pPikeNumSliderPanel = null;
	private SliderPanel m_pPikeLengthSliderPanel = null;
	private SliderPanel m_pLineNumberSliderPanel = null;
	private SliderPanel m_pXTranslateSliderPanel = null;
	private SliderPanel m_pYTranslateSliderPanel = null;
	private SliderPanel m_pRotationSliderPanel = null;
	private ColorDisplay m_pLineColorDisplay = null;
	private ColorDisplay m_pBackgroundColorDisplay = null;
	private SizingPanel m_pSizingPanel = null;
	private StarsPanel m_pStarsPanel = null;
	
	//	constructor
	public StarsPropertiesPanel(StarsPanel panel){
		// Kept only so the sizing panel can be registered with the owning StarsPanel.
		m_pStarsPanel = panel;
		
		m_pPikeNumSliderPanel = new IntegerSliderPanel(3, 20, 4);
		m_pPikeNumSliderPanel.addPanelListener(this);
		
		m_pPikeLengthSliderPanel = new IntegerSliderPanel(20, 1000, 180);
		m_pPikeLengthSliderPanel.addPanelListener(this);
		
		m_pLineNumberSliderPanel = new IntegerSliderPanel(5, 100, 10);
		m_pLineNumberSliderPanel.addPanelListener(this);
		
		// The color displays get no color here; they take one from updateControls once parameters
		// arrive.
		m_pLineColorDisplay = new ColorDisplay();
		m_pLineColorDisplay.addPanelListener(this);
		
		m_pBackgroundColorDisplay = new ColorDisplay();
		m_pBackgroundColorDisplay.addPanelListener(this);
		
		m_pXTranslateSliderPanel = new IntegerSliderPanel(-1000, 1000, 0);
		m_pXTranslateSliderPanel.addPanelListener(this);
		
		m_pYTranslateSliderPanel = new IntegerSliderPanel(-1000, 1000, 0);
		m_pYTranslateSliderPanel.addPanelListener(this);
		
		m_pRotationSliderPanel = new IntegerSliderPanel(0, 360, 0);
		m_pRotationSliderPanel.addPanelListener(this);
		
		m_pSizingPanel = new SizingPanel();
		// The sizing panel reports to the StarsPanel rather than to this panel, so no sizing
		// listener is implemented here.
		m_pSizingPanel.addPanelListener(m_pStarsPanel);
		
		// Runs after every control field is assigned, so anything it reads through
		// getPropertyPanels sees no null entries.
		initLayout();
	}
	
	//	specific methods 
	//	overrides: getEffectParameters
	public EffectParameters getEffectParameters(){
		return m_pStarsParameters;
	}
	
	//	overrides: getPropertyPanels
	public Vector<JPanel> getPropertyPanels(){
		// The order must match getPropertyKeys; for example, the ninth panel, the sizing panel,
		// pairs with "Stars.Sizing".
		Vector<JPanel> panels = new Vector<JPanel>();
		
		panels.add(m_pPikeNumSliderPanel);
		panels.add(m_pPikeLengthSliderPanel);
		panels.add(m_pLineNumberSliderPanel);
		panels.add(m_pLineColorDisplay);
		panels.add(m_pBackgroundColorDisplay);
		panels.add(m_pXTranslateSliderPanel);
		panels.add(m_pYTranslateSliderPanel);
		panels.add(m_pRotationSliderPanel);
		panels.add(m_pSizingPanel);
		
		return panels;
	}

	//	overrides: getPropertyKeys
	public Vector<String> getPropertyKeys(){
		Vector<String> keys = new Vector<String>();
		
		keys.add("Stars.PikeNum");
		keys.add("Stars.PikeLength");
		keys.add("Stars.LineNum");
		keys.add("Stars.LineColor");
		keys.add("Stars.BackgroundColor");
		keys.add("Stars.HorTrans");
		keys.add("Stars.VerTrans");
		keys.add("Stars.Rotation");
		keys.add("Stars.Sizing");
		
		return keys;
	}

	//	overrides: setEffectParameters
	public void setEffectParameters(EffectParameters parameters){
		// A null argument, or one that is not a StarsParameters, leaves the current object and
		// controls as they are.
		if (parameters == null) return;
	
		if (parameters instanceof StarsParameters){
			// Stores the caller's object itself; when called from StarsPanel.getPropertiesPanel,
			// later edits here change the StarsPanel's own parameters.
			m_pStarsParameters = (StarsParameters) parameters;
		
			updateControls();
		}
	}
	
	//	implements: ISliderPanelListener
	//	change panel properties
	public void applyChanges(SliderPanel panel, int value, double dValue){
		if (panel == null)
			return;
		
		// Created on first edit so an edit made before setEffectParameters still has a target.
		if (m_pStarsParameters == null)
			m_pStarsParameters = new StarsParameters();
		
		// Example: moving the rotation slider to 90 skips the first five checks and stores
		// ROTATION = 90 before firing.
		if (panel.equals(m_pPikeNumSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("SPIKE_NUM", value);
		
		if (panel.equals(m_pPikeLengthSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("SPIKE_LENGTH", value);
		
		if (panel.equals(m_pLineNumberSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("LINE_NUM", value);
		
		if (panel.equals(m_pXTranslateSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("HORIZONTAL_TRANSLATION", value);
		
		if (panel.equals(m_pYTranslateSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("VERTICAL_TRANSLATION", value);
		
		if (panel.equals(m_pRotationSliderPanel))
			m_pStarsParameters.setIntegerParameterValue("ROTATION", value);
		
		// Fires even when the panel matched none of the six sliders, passing the object unchanged.
		fireApplyChanges(m_pStarsParameters);
	}
	
	public void applyNewColor(ColorDisplay display, Color color){
		if (m_pStarsParameters == null)
			m_pStarsParameters = new StarsParameters();
		
		// Any display other than the line color display is treated as the background display, so
		// its color is stored under BACKGROUND.
		if (display.equals(m_pLineColorDisplay))
			m_pStarsParameters.setColorParameterValue("LINE_COLOR", color);
		else
			m_pStarsParameters.setColorParameterValue("BACKGROUND", color);
		
		fireApplyChanges(m_pStarsParameters);
	}
	
	private void updateControls(){
		if (m_pStarsParameters == null)
			return;
		
		// Only the two color displays are set from the parameters; the slider positions are left
		// where they are.
		m_pLineColorDisplay.setColor(m_pStarsParameters.getColorParameterValue("LINE_COLOR"));
		m_pBackgroundColorDisplay.setColor(m_pStarsParameters.getColorParameterValue("BACKGROUND"));
	}
}
