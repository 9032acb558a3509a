/*
 * Draws the effect image centred in the panel and lets subclasses paint interaction overlays on
 * top. Before every paint it decides the effect size, either the panel's own size or a fixed size
 * from a SizingPanel, and passes it on to setEffectSize(int,int) only when it differs from the
 * size last passed.
 */
package gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import standard.IImageEffectListener;

public abstract class AbstractInteractionImageEffectPanel extends AbstractImageEffectPanel implements IImageEffectListener, ISizingPanelListener{
	
	protected abstract void setEffectSize(int iWidth, int iHeight);
	protected abstract void drawInteraction(Graphics2D pGraphics);
	
	/**
	 * The size last passed to the subclass; it starts at 0 so the first paint always passes a
	 * size.
	 */
	private int m_iWidth = 0;
	private int m_iHeight = 0;
	
	private boolean m_bUsePanelSize = true;
	private int m_iFixedWidth = 400;
	private int m_iFixedHeight = 400;
	
	private BufferedImage m_pImage = null;
	
	public AbstractInteractionImageEffectPanel(){}
	
	protected void paintComponent(Graphics pGraphics){
		Graphics2D pGraphics2D = (Graphics2D) pGraphics;
		// Runs before drawing so a new panel or fixed size reaches the subclass on every repaint.
		setEffectSize();
		try{
			pGraphics2D.clearRect(0, 0, getWidth(), getHeight());
			int iX = getImageXOffset();
			int iY = getImageYOffset();
			pGraphics2D.drawImage(m_pImage, iX, iY, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Drawn after the image, so overlays appear above it.
		drawInteraction(pGraphics2D);
	}
	
	@Override
	public void setEffectImage(BufferedImage pImage) {
		m_pImage = pImage;
		repaint();
	}

	@Override
	public void applySizingChanges(SizingPanel pPanel) {
		m_bUsePanelSize = pPanel.isPanelSizeMode();
		m_iFixedWidth = pPanel.getEffectWidth();
		m_iFixedHeight = pPanel.getEffectHeight();
		setEffectSize();
		repaint();
	}

	@Override
	public BufferedImage getEffectImage() {
		return m_pImage;
	}
	
	public int getImageXOffset(){
		if(m_pImage == null)return 0;
		// Centres the image: a 500-pixel panel with a 400-pixel image gives 50, and an image wider
		// than the panel gives a negative offset.
		return (getWidth()-m_pImage.getWidth())/2;
	}
	
	public int getImageYOffset(){
		if(m_pImage == null)return 0;
		return (getHeight()-m_pImage.getHeight())/2;
	}
	
	// Passes the new effect size on only if it differs from the last one.
	private void setEffectSize(){
		boolean bShouldWork = false;
		if(m_bUsePanelSize){
			if(m_iWidth != getWidth() || m_iHeight != getHeight())
				bShouldWork = true;
		}else{
			if(m_iWidth != m_iFixedWidth || m_iHeight != m_iFixedHeight)
				bShouldWork = true;
		}
		if(!bShouldWork)
			return;
		int iWidth;
		int iHeight;
		if(m_bUsePanelSize){
			iWidth = getWidth();
			iHeight = getHeight();
		}else{
			iWidth = m_iFixedWidth;
			iHeight = m_iFixedHeight;
		}
		setEffectSize(iWidth, iHeight);
		m_iWidth = iWidth;
		m_iHeight = iHeight;
	}
}
