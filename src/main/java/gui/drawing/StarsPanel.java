/*
 * Shows a Stars drawing and keeps it in step with a StarsParameters object. Whenever the
 * parameters or the drawing size change, initEffectRepaint hands the current object to the Stars
 * effect and calls processAsThread with this panel. A StarsPropertiesPanel is created on first
 * request, loaded with the current parameters and registered so this panel hears its changes. The
 * mouse listeners are registered, but their handlers do nothing.
 */
package gui.drawing;

import drawing.Stars;
import drawing.StarsParameters;

import gui.AbstractInteractionImageEffectPanel;
import gui.AbstractPropertiesPanel;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import standard.EffectParameters;

public class StarsPanel extends AbstractInteractionImageEffectPanel
implements MouseListener, MouseMotionListener{
	//	instance variables
	private StarsParameters m_pParameters = null;
	private Stars m_pStars = null;
	private BufferedImage m_pImage = null;
	private StarsPropertiesPanel m_pStarsPropertiesPanel = null;
	
	//	constructor
	public StarsPanel(){
		//	init instance variables
		m_pParameters = new StarsParameters();
		m_pStars = new Stars();
		
		// Starts processing once with the default parameters so the panel has a drawing right
		// after construction.
		initEffectRepaint();
		
		m_pStarsPropertiesPanel = null;
		
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	//	specific methods
	
	//	sets the parameters of the panel
	public void setStarsParameters(StarsParameters parameters){
		if(parameters == null) 
			return;
		
		// The reference is replaced, not copied, and processing restarts with the new object.
		m_pParameters = parameters;
		initEffectRepaint();
	}
	
	//	overrides: setEffectParameters
	public void setEffectParameters(EffectParameters parameters){
		if(parameters == null) 
			return;
		
		// Parameters of any other type are ignored.
		if(parameters instanceof StarsParameters)
			setStarsParameters((StarsParameters)parameters);
	}
	
	//	returns the parameters of the panel
	public StarsParameters getStarsParameters(){
		return m_pParameters;
	}
	
	//	overrides: getEffectParameters
	public EffectParameters getEffectParameters(){
		return getStarsParameters();
	}
	
	//	overrides: getPropertiesPanel
	//	returns a instance of StarsPropertiesPanel
	public AbstractPropertiesPanel getPropertiesPanel()	{
		// Built once; later calls return the same instance.
		if (m_pStarsPropertiesPanel == null)
		{
			// Passing this panel lets the properties panel's SizingPanel report directly to this
			// panel.
			m_pStarsPropertiesPanel = new StarsPropertiesPanel(this);
			m_pStarsPropertiesPanel.setEffectParameters(getStarsParameters());
			m_pStarsPropertiesPanel.addPropertiesPanelListener(this);
		}
		return m_pStarsPropertiesPanel;
	}
	
	//	overrides: drawInteraction
	protected void drawInteraction(Graphics2D g){
	}

	//	override: setEffectSize
	protected void setEffectSize(int width, int height){
		// Width and height go into the same object that initEffectRepaint hands to the Stars
		// effect, so the restart below uses the new size.
		m_pParameters.setIntegerParameterValue("WIDTH", width);
		m_pParameters.setIntegerParameterValue("HEIGHT", height);
		
		initEffectRepaint();
	}
	
	//	implements: MouseListener
	public void mouseClicked(MouseEvent e){
	}
	
	public void mouseEntered(MouseEvent e){
	}
	
	public void mouseExited(MouseEvent e){
	}
	
	public void mousePressed(MouseEvent e){
	}
	
	public void mouseReleased(MouseEvent e){
	}
	
	//	implements: MouseMotionListener
	public void mouseDragged(MouseEvent e){
	}
	
	public void mouseMoved(MouseEvent e){
	}
	
	private void initEffectRepaint(){
		// Skips processing when no Stars effect exists.
		if(m_pStars == null) 
			return;
		
		m_pStars.setEffectParameters(m_pParameters);
		// Each call pushes the current parameters before processing starts, so the effect never
		// runs with an older object.
		m_pStars.processAsThread(this);
	}
}
