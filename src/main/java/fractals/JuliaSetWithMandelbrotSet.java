/*
 * Shows a Mandelbrot image and a Julia image combined into one picture, each drawn by its own
 * fractal effect from its own parameter object. process renders the Mandelbrot part when its flag
 * is set or no image exists yet, does the same for the Julia part, and then joins the two with the
 * Mandelbrot image first. The Mandelbrot parameters' width is the dividing x coordinate:
 * isJuliaSet and getComplexNumberAt use it to send a pixel to the right effect.
 * getNearesPixelOfParameterC maps the Julia constant c back onto the Mandelbrot image.
 */
package fractals;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;

import standard.EffectParameters;
import standard.ImageEffect;

import util.image.ImageCombineOperations;
import util.math.ComplexNumber;

public class JuliaSetWithMandelbrotSet extends ImageEffect{
	
	/**
	 * Set by the constructor and the setters to make process rebuild the matching image.
	 */
	private boolean m_bJuliaChanged;
	private boolean m_bMBChanged;
	
	private MandelbrotSetParameters m_pMBParams;
	private JuliaSetParameters m_pJuliaParams;
	
	private MandelbrotSet m_pMandelbrot;
	private JuliaSet m_pJulia;
	
	/**
	 * Null until the first process call, so the getters for both images return null before then.
	 */
	private BufferedImage m_pMandelbrotImage;
	private BufferedImage m_pJuliaImage;
	
	public JuliaSetWithMandelbrotSet(){
		this(new JuliaSetParameters(), new MandelbrotSetParameters());
	}
	
	public JuliaSetWithMandelbrotSet(JuliaSetParameters pJuliaParams, MandelbrotSetParameters pMBParams){
		// Null arguments fall back to default parameter objects, so both parameter fields are
		// never null.
		if(pJuliaParams == null)
			pJuliaParams = new JuliaSetParameters();
		if(pMBParams == null)
			pMBParams = new MandelbrotSetParameters();
		m_pJuliaParams = pJuliaParams;
		m_pMBParams = pMBParams;
		m_pJulia = new JuliaSet();
		m_pMandelbrot = new MandelbrotSet();
		m_pJuliaImage = m_pMandelbrotImage = null;
		m_bJuliaChanged = m_bMBChanged = true;
	}

	@Override
	public BufferedImage process() throws Exception {
		if(m_bMBChanged || m_pMandelbrotImage == null){
			m_pMandelbrot.setEffectParameters(m_pMBParams);
			m_pMandelbrotImage = m_pMandelbrot.process();
		}
		if(m_bJuliaChanged || m_pJuliaImage == null){
			m_pJulia.setEffectParameters(m_pJuliaParams);
			m_pJuliaImage = m_pJulia.process();
		}
		// The list order sets the layout: the Mandelbrot image comes first, which the width-based
		// split in isJuliaSet depends on.
		Vector<BufferedImage> pImages = new Vector<BufferedImage>();
		pImages.add(m_pMandelbrotImage);
		pImages.add(m_pJuliaImage);
		return ImageCombineOperations.concatenateImages(pImages);
	}
	
	public BufferedImage getJuliaImage(){
		return m_pJuliaImage;
	}
	
	public BufferedImage getMandelbrotImage(){
		return m_pMandelbrotImage;
	}
	
	@Override
	public void setEffectParameters(EffectParameters pParams){
		if(pParams == null)
			return;
		// Parameters of any other type are silently ignored.
		if(pParams instanceof MandelbrotSetParameters)
			setMandelbrotSetParameters((MandelbrotSetParameters)pParams);
		else if(pParams instanceof JuliaSetParameters)
			setJuliaSetParameters((JuliaSetParameters)pParams);
	}
	
	public void setMandelbrotSetParameters(MandelbrotSetParameters pMandelbrotParams){
		if(pMandelbrotParams == null)
			return;
		m_pMBParams = pMandelbrotParams;
		m_bMBChanged = true;
	}
	
	public void setJuliaSetParameters(JuliaSetParameters pJuliaParams){
		if(pJuliaParams == null)
			return;
		m_pJuliaParams = pJuliaParams;
		m_bJuliaChanged = true;
	}
	
	/**
	 * Only the Julia parameters are exposed here; the Mandelbrot parameters need their own getter.
	 */
	public EffectParameters getEffectParameters(){
		return getJuliaSetParameters();
	}
	
	public JuliaSetParameters getJuliaSetParameters(){
		return m_pJuliaParams;
	}
	
	public MandelbrotSetParameters getMandelbrotSetParameters(){
		return m_pMBParams;
	}
	
	public boolean isJuliaSet(int iX){
		return iX >= m_pMBParams.getWidth(); 
	}
	
	/**
	 * Translates combined-image coordinates: with a Mandelbrot width of 400, x = 450 becomes x =
	 * 50 in the Julia image, while x = 399 stays in the Mandelbrot image.
	 */
	public ComplexNumber getComplexNumberAt(int iX, int iY){
		if(isJuliaSet(iX))
			return m_pJulia.getComplexNumberAt(iX-m_pMBParams.getWidth(), iY);
		return m_pMandelbrot.getComplexNumberAt(iX, iY);
	}
	
	public Point getNearesPixelOfParameterC(){
		// Reads the Julia constant by its string key, so the key and the cast must match what
		// JuliaSetParameters stores.
		ComplexNumber pC = (ComplexNumber)m_pJuliaParams.getObjectParameterValue("COMPLEX_NUMBER_C");
		return m_pMandelbrot.getNearestPixelOfComplexNumber(pC);
	}
}
