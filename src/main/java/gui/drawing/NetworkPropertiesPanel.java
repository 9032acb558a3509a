/*
 * Builds the controls for a network drawing's settings and turns each user edit into a named value
 * on a NetworkParameters object, which is then passed on through fireApplyChanges. Every control
 * registers this panel as its listener, so slider, color, transparent-color and sizing callbacks
 * all land in the listener methods below. Each of those methods first creates a NetworkParameters
 * object if none has been set, so an edit made before setEffectParameters still has a target.
 * getPropertyPanels and getPropertyKeys both list eight entries in matching order, and the two
 * lists must stay aligned when a control is added or removed.
 */
package gui.drawing;

import applications.Settings;

import drawing.NetworkParameters;

import gui.AbstractPropertiesPanel;
import gui.ISizingPanelListener;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SizingPanel;
import gui.SliderPanel;
import gui.color.ColorDisplay;
import gui.color.IColorDisplayListener;
import gui.color.ITransparentColorPanelListener;
import gui.color.TransparentColorPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import standard.EffectParameters;

public class NetworkPropertiesPanel extends AbstractPropertiesPanel
implements ISliderPanelListener, IColorDisplayListener,
		   ActionListener, ITransparentColorPanelListener, ISizingPanelListener {
	
	// instance variables
	private NetworkParameters m_pNetworkParameters = null;
	
	private SliderPanel m_pPointNumSliderPanel = null;			// point number
	private SliderPanel m_pMaxConnectionNumSliderPanel = null;	// max connection number
	private SliderPanel m_pPointSizeSliderPanel = null;			// maximal point drawing size slider
	private SliderPanel m_pPointIntendSliderPanel = null;		// point intend slider panel
	private ColorDisplay m_pBackgroundColorDisplay = null;		// background color
	private ColorDisplay m_pPointColorDisplay1 = null;			// point color
	private ColorDisplay m_pPointColorDisplay2 = null;			// point color
	private ColorDisplay m_pPointColorDisplay3 = null;			// point color
	private ColorDisplay m_pPointColorDisplay4 = null;			// point color
	private TransparentColorPanel m_pLineColorPanel = null;		// line color
	private SizingPanel m_pSizingPanel = null;					// width/height
	private JPanel m_pPointColorPanel = null;					//  point color panel
	
	//	constructor
	public NetworkPropertiesPanel() {
		// init: point number
		m_pPointNumSliderPanel = new gui.IntegerSliderPanel(2, 10000, 200);
		// Registering this panel routes slider moves into applyChanges, which tells this slider
		// apart from the others by comparing it with each slider field.
		m_pPointNumSliderPanel.addPanelListener(this);
		
		// init: connection number
		m_pMaxConnectionNumSliderPanel = new gui.IntegerSliderPanel(1, 1000, 10);
		m_pMaxConnectionNumSliderPanel.addPanelListener(this);
		
		// init: maximal point drawing size
		m_pPointSizeSliderPanel = new gui.IntegerSliderPanel(1, 100, 30);
		m_pPointSizeSliderPanel.addPanelListener(this);
		
		// init: background color display
		m_pBackgroundColorDisplay = new ColorDisplay();	
		m_pBackgroundColorDisplay.setColor(Color.WHITE);
		m_pBackgroundColorDisplay.addPanelListener(this);
		
		// init: point color panel
		m_pPointColorPanel = new JPanel();
		// Left-aligned flow with a 10 pixel horizontal gap and no vertical gap, so the four point
		// color swatches sit in one row.
		m_pPointColorPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		// init: point color display
		m_pPointColorDisplay1 = new ColorDisplay();
		m_pPointColorDisplay1.setColor(Color.BLACK);
		m_pPointColorDisplay1.addPanelListener(this);
		// All four point color displays share this one JPanel, so together they take a single
		// entry in getPropertyPanels and a single key, "Network.PointColor".
		m_pPointColorPanel.add(m_pPointColorDisplay1);
		m_pPointColorDisplay2 = new ColorDisplay();
		m_pPointColorDisplay2.setColor(Color.BLUE);
		m_pPointColorDisplay2.addPanelListener(this);
		m_pPointColorPanel.add(m_pPointColorDisplay2);
		m_pPointColorDisplay3 = new ColorDisplay();
		m_pPointColorDisplay3.setColor(new Color(170, 0, 170));
		m_pPointColorDisplay3.addPanelListener(this);
		m_pPointColorPanel.add(m_pPointColorDisplay3);
		m_pPointColorDisplay4 = new ColorDisplay();
		m_pPointColorDisplay4.setColor(Color.RED);
		m_pPointColorDisplay4.addPanelListener(this);
		m_pPointColorPanel.add(m_pPointColorDisplay4);
		
		// init: line color
		m_pLineColorPanel = new TransparentColorPanel();	
		// The float constructor gives opaque-free black at alpha 0.1, which is about 26 out of
		// 255, so lines start out faint.
		m_pLineColorPanel.setColor(new Color(0.f, 0.f, 0.f, 0.1f));
		m_pLineColorPanel.addPanelListener(this);
		
		// init: sizing panel
		m_pSizingPanel = new SizingPanel();
		m_pSizingPanel.addPanelListener(this);
		
		// init: point intend slider panel
		m_pPointIntendSliderPanel = new gui.IntegerSliderPanel(0, 100, 10);
		m_pPointIntendSliderPanel.addPanelListener(this);
				
		// Runs after every control field is assigned, so anything it reads through
		// getPropertyPanels sees no null entries.
		initLayout();
	}

	///////////////////////////////////////////////////////////////////////
	// specific methods
	
	@Override
	public EffectParameters getEffectParameters() {
		// Returns null until setEffectParameters receives a NetworkParameters or a first edit
		// creates one.
		return m_pNetworkParameters;
	}
	
	@Override
	public Vector<JPanel> getPropertyPanels() {
		// A new Vector is built on each call; its order must match getPropertyKeys position by
		// position.
		Vector<JPanel> panels = new Vector<JPanel>();
		
		panels.add(m_pPointNumSliderPanel);
		panels.add(m_pMaxConnectionNumSliderPanel);
		panels.add(m_pPointSizeSliderPanel);
		panels.add(m_pBackgroundColorDisplay);
		panels.add(m_pPointColorPanel);
		panels.add(m_pLineColorPanel);
		panels.add(m_pSizingPanel);
		panels.add(m_pPointIntendSliderPanel);
		
		return panels;
	}
	
	@Override
	public Vector<String> getPropertyKeys() {
		Vector<String> keys = new Vector<String>();
		// The key order mirrors the panel order in getPropertyPanels, for example the fifth key
		// belongs to the shared point color panel.
		keys.add("Network.PointNum");
		keys.add("Network.ConnectionNum");
		keys.add("Network.PointSize");
		keys.add("Network.BackgroundColor");
		keys.add("Network.PointColor");
		keys.add("Network.LineColor");
		keys.add("Network.Size");
		keys.add("Network.PointIntend");
		
		return keys;
	}

	@Override
	public void setEffectParameters(EffectParameters parameters) {
		// A null argument or one that is not a NetworkParameters is ignored and the current object
		// is kept.
		if (parameters == null)
			return;
		if (parameters instanceof NetworkParameters) {
			// Stores the caller's object itself, so later edits from these controls write straight
			// into it.
			m_pNetworkParameters = (NetworkParameters) parameters;

			updateControls();
		}
	}
	
	//	implements: ISliderPanelListener
	public void applyChanges(SliderPanel panel, int value, double dValue) {
		if (panel == null)
			return;
		
		if (m_pNetworkParameters == null)
			m_pNetworkParameters = new NetworkParameters();
		
		// Example: moving the point-number slider to 500 stores POINT_NUM = 500 and then fires the
		// change with the whole parameters object.
		if (panel.equals(m_pPointNumSliderPanel))
			m_pNetworkParameters.setIntegerParameterValue("POINT_NUM", value);
		
		if (panel.equals(m_pMaxConnectionNumSliderPanel))
			m_pNetworkParameters.setIntegerParameterValue("MAX_CONNECTION_NUM", value);
		
		if (panel.equals(m_pPointSizeSliderPanel))
			m_pNetworkParameters.setIntegerParameterValue("MAX_POINT_DRAWING_SIZE", value);
		
		if (panel.equals(m_pPointIntendSliderPanel))
			m_pNetworkParameters.setIntegerParameterValue("POINT_INTEND", value);
		
		// Fires even when the panel matched none of the four sliders, passing the object
		// unchanged.
		fireApplyChanges(m_pNetworkParameters);
	}
	
	//	implements: IColorDisplayListener
	public void applyNewColor(final ColorDisplay display, final Color color) {
		if (m_pNetworkParameters == null)
			m_pNetworkParameters = new NetworkParameters();
		
		// An else-if chain over the five displays; a display that matches none of them changes no
		// value, but the change is still fired below.
		if (display.equals(m_pBackgroundColorDisplay))
			m_pNetworkParameters.setColorParameterValue(
										"BACKGROUND_COLOR", color);
		else if (display.equals(m_pPointColorDisplay1))
			m_pNetworkParameters.setColorParameterValue(
										"POINT_COLOR1", color);
		else if (display.equals(m_pPointColorDisplay2))
			m_pNetworkParameters.setColorParameterValue(
										"POINT_COLOR2", color);
		
		else if (display.equals(m_pPointColorDisplay3))
			m_pNetworkParameters.setColorParameterValue(
										"POINT_COLOR3", color);
		
		else if (display.equals(m_pPointColorDisplay4))
			m_pNetworkParameters.setColorParameterValue(
										"POINT_COLOR4", color);
		
		fireApplyChanges(m_pNetworkParameters);
	}
	
	//	implements: ITransparentColorPanelListener
	public void applyNewColor(final TransparentColorPanel panel, final Color color) {
		if (m_pNetworkParameters == null)
			m_pNetworkParameters = new NetworkParameters();
		
		// There is only one transparent color panel, so the panel argument is not consulted and
		// the color always goes to LINE_COLOR.
		m_pNetworkParameters.setColorParameterValue("LINE_COLOR", color);
		
		fireApplyChanges(m_pNetworkParameters);
	}
	
	//	implements: ISizingPanelListener
	public void applySizingChanges(final SizingPanel sizingPanel) {
		if (m_pNetworkParameters == null)
			m_pNetworkParameters = new NetworkParameters();
		
		// Width and height are both rewritten from the sizing panel on every sizing change, even
		// when only one of them moved.
		m_pNetworkParameters.setIntegerParameterValue("WIDTH", sizingPanel.getEffectWidth());
		m_pNetworkParameters.setIntegerParameterValue("HEIGHT", sizingPanel.getEffectHeight());
		
		fireApplyChanges(m_pNetworkParameters);
	}
	
	//	overrides: applyNewSettingsForChildren
	public void applyNewSettingsForChildren(final Settings settings) {
		// A null settings object is ignored.
		if (settings == null)
			return;
		
		// Settings are forwarded only to the sizing panel; the sliders and color displays do not
		// receive them.
		if (m_pSizingPanel != null)
			m_pSizingPanel.applyNewSettings(settings);
	}
	
	///////////////////////////////////////////////////////////////////////
	// helper method
	
	private void updateControls() {
		if (m_pNetworkParameters == null)
			return;
	}
}
