package gui.fractals;

import fractals.JuliaSetParameters;
import fractals.JuliaSetWithMandelbrotSet;
import fractals.MandelbrotSetParameters;

import gui.AbstractInteractionImageEffectPanel;
import gui.AbstractPropertiesPanel;
import gui.ImageEffectSaveOption;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import standard.EffectParameters;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Ein JPanel, um gleichzeitig das Julia-Set und das Mandelbrot-Set darzustellen.
 */

public class JuliaSetWithMandelbrotPanel extends AbstractInteractionImageEffectPanel
								 	 	 implements MouseListener, MouseMotionListener {
	
	// Die Eigenschaften
	private JuliaSetWithMandelbrotPropertiesPanel m_pPropertiesPanel = null;
	// Die Parameter des Julia-Sets
	private JuliaSetParameters m_pJuliaParams = new JuliaSetParameters();
	// Die Parameter des Mandelbrot-Sets
	private MandelbrotSetParameters m_pMBParams = new MandelbrotSetParameters();
	
	// Die Bildgroesse
	private int m_iWidth, m_iHeight;
	
	// Der eigentliche Effekt
	private JuliaSetWithMandelbrotSet m_pEffect = new JuliaSetWithMandelbrotSet(m_pJuliaParams,
																				m_pMBParams);

	// Die erste gedrueckte Ecke des Rechtecks, um einen Ausschnitt zu vergroessern
	private Point m_pStartPoint;
	// Die zweite gedrueckte Ecke des Rechtecks
	private Point m_pEndPoint;
	// Die Darstellungs-Groesse eines roten Kreuzes im MandelbrotSet-Bereich
	private static final int CROSS_SIZE = 10;
	
	/**
	 * Konstruktor.
	 */
	
	public JuliaSetWithMandelbrotPanel() {
		
		// Both image sizes stay at 0 until the first setEffectSize, and the ratio in
		// drawInteraction and mouseReleased divides by m_iWidth/2, so a drag before the first
		// sizing would divide by zero.
		super();
		
		m_iWidth = m_iHeight = 0;
		
		// Rechteckwerte initialisieren
		m_pStartPoint = m_pEndPoint = null;
		
		addMouseListener(this);
		addMouseMotionListener(this);
	}	

	/**
	 * Eine gedrueckte Maustaste zeichnen.
	 */
	
	protected void drawInteraction(Graphics2D g2) {
		
		if (m_pStartPoint!=null && m_pEndPoint!=null) {
			
			// ROI zeichnen...
			g2.setColor(Color.WHITE);
			
			int iWidth = m_pEndPoint.x-m_pStartPoint.x;
			// The image is split into two halves of width m_iWidth/2, so the selection keeps a
			// single half's aspect ratio. Example: a 800x300 image gives 300/400 = 0.75, so a
			// 100-pixel-wide drag draws a 75-pixel-high rectangle.
			double dRatio = (double)m_iHeight / (m_iWidth/2);
			int iHeight = (int)(iWidth*dRatio);			
			
			// For a leftward drag the width is negative and the height follows its sign, so the
			// rectangle is mirrored to get a top-left corner with positive size.
			if (iWidth>0)
				g2.drawRect(m_pStartPoint.x, m_pStartPoint.y, iWidth, iHeight);
			else
				g2.drawRect(m_pStartPoint.x+iWidth, m_pStartPoint.y+iHeight,-iWidth, -iHeight);
		}

		// Das rote Kreuz im MandelbrotSet-Bereich zeichnen
		
		Point pNearesPixelOfParameterC = m_pEffect.getNearesPixelOfParameterC();
		
		// No cross is drawn while the effect reports no pixel for c.
		if (pNearesPixelOfParameterC!=null) {
			
			// The pixel is one of the image, which is drawn at its offset inside the panel.
			pNearesPixelOfParameterC.translate(getImageXOffset(), getImageYOffset());
			
			g2.setColor(Color.RED);
			// Breite
			g2.drawLine(pNearesPixelOfParameterC.x-CROSS_SIZE, pNearesPixelOfParameterC.y, pNearesPixelOfParameterC.x+CROSS_SIZE, pNearesPixelOfParameterC.y);
			// Hoehe
			g2.drawLine(pNearesPixelOfParameterC.x, pNearesPixelOfParameterC.y-CROSS_SIZE, pNearesPixelOfParameterC.x, pNearesPixelOfParameterC.y+CROSS_SIZE);
		}
	}
	
	/**
	 * Die Bildgroesse fuer das erzeugte Bild bestimmen.
	 * 
	 * parametersChanged() ist notwendig zur Darstellung des Effektes mit der gewuenschten Groesse.
	 * 
	 * Das eigentlich Bild ergibt sich aus den Werten der Effektparameter.
	 *  
	 * @param iWidth Die Bildbreite.
	 * @param iHeight Die Bildhoehe
	 */
	
	protected void setEffectSize(int iWidth, int iHeight) {
		
		// Only a real size change resets the parameters, so repeated calls with the same size do
		// not restart the computation.
		if (iWidth!=m_iWidth || iHeight!=m_iHeight) {
			
			// Each fractal gets half the width; example: 800x300 gives each set a 400x300 area.
			m_pJuliaParams.setEffectSize(iWidth/2,iHeight);
			// m_iWidth is still 0 only on the first sizing, so the Julia set gets its default
			// window just once, before the size is stored below.
			if (m_iWidth==0)
				m_pJuliaParams.setDefaultJuliaSet();
			m_pMBParams.setEffectSize(iWidth/2,iHeight);
			m_iWidth = iWidth;
			m_iHeight = iHeight;
			parametersChanged();
		}
	}	
	
	/**
	 * Die Parameter des vom Panel verwalteten Effekts zurueckgeben.
	 * 
	 * @return Die Effektparameter.
	 */
	
	public EffectParameters getEffectParameters() {
		
		// The Julia parameters stand in as the panel's single effect parameter object.
		return m_pJuliaParams;
	}
	
	/**
	 * Die Julia-Set-Parameter zurueckgeben.
	 * 
	 * @return Die Julia-Set-Parameter.
	 */

	public EffectParameters getJuliaSetParameters() {
		
		return m_pJuliaParams;
	}
	
	/**
	 * Die Mandelbrot-Set-Parameter zurueckgeben.
	 * 
	 * @return Die Mandelbrot-Set-Parameter.
	 */
	
	public EffectParameters getMandelbrotSetParameters() {
		
		return m_pMBParams;
	}	
	
	/**
	 * Das PropertiesPanel zu dem vom Panel verwalteten Effekt zurueckgeben.
	 * 
	 * @return Das PropertiesPanel, das die Eigenschaften des Effekts darstellt.
	 */
	
	public AbstractPropertiesPanel getPropertiesPanel() {
		
		if (m_pPropertiesPanel==null)
			m_pPropertiesPanel = new JuliaSetWithMandelbrotPropertiesPanel(this);
		return m_pPropertiesPanel;
	}		
	
	/**
	 * Die verfuegbaren Speicheroptionen zurueckgeben.
	 * 
	 * @return Die Speicheroptionen.
	 */
	
	public Vector<ImageEffectSaveOption> getSaveOptions() {
		
		Vector<ImageEffectSaveOption> pOptions = new Vector<ImageEffectSaveOption>();
		
		// The Mandelbrot option starts unselected and the Julia option selected, matching the
		// defaults used in getEffectImageForSaving.
		pOptions.add(new ImageEffectSaveOption("FractalSet.SaveMandelbrotSet", false));
		pOptions.add(new ImageEffectSaveOption("FractalSet.SaveJuliaSet", true));
		
		return pOptions;
	}
	
	/**
	 * Eine Kopie des vom Panel verwalteten Effekt-Bilds zurueckgeben.
	 * 
	 * Je nach uebergebener SaveOption unterschiedliche Bilder erzeugen.
	 * 
	 * @param pOptions Optionen zum Speichern des Bildes.
	 * @return Das Bild als neue Image-Instanz.
	 * @throws Exception Falls keines der beiden Fraktale ausgewaehlt wurde, wird eine generische Exception geworfen
	 * 					 ("FractalSet.SaveJuliaMBException") 
	 */
	
	public BufferedImage getEffectImageForSaving(Vector<ImageEffectSaveOption> pOptions) throws Exception {
		
		// Without options, or with options missing a key, the Julia image alone is saved.
		boolean bJulia = true;
		boolean bMandelbrot = false;
		
		if (pOptions!=null)
			for (int i=0;i<pOptions.size();i++) {
				
				ImageEffectSaveOption pOption = pOptions.get(i);
				if (pOption.getLabelKey().equals("FractalSet.SaveMandelbrotSet"))
					bMandelbrot = pOption.isSelected();
				else if (pOption.getLabelKey().equals("FractalSet.SaveJuliaSet"))
					bJulia = pOption.isSelected();	
			}
		
		// With both selected, the full combined image is returned instead of the single halves.
		if (bJulia && bMandelbrot)
			return getEffectImage();
		else if (bJulia)
			return m_pEffect.getJuliaImage();
		else if (bMandelbrot)
			return m_pEffect.getMandelbrotImage();
		else
			throw new Exception("FractalSet.SaveJuliaMBException");
	}
	
	/**
	 * Der neue Wert fuer den Parameter c.
	 * Das Julia-Set wird neu berechnet und dargestellt.
	 * 
	 * @param dReal Der Realteil von c.
	 * @param dImaginary Der Imaginaerteil von c.
	 */
	
	public void setCParameter(double dReal, double dImaginary) {
				
		m_pJuliaParams.setCParameter(dReal, dImaginary);		
		// Changing c affects only the Julia half, so the Mandelbrot half is not recomputed.
		parametersChanged(true,false);
	}
	
	public void setEffectParameters(EffectParameters pParams) {
		
	}
	
	/**
	 * Den Anfangszustand eines Julia-Sets setzen.
	 * 
	 * Nur die Parameter werden auf ihre Default-Werte gesetzt.
	 */
	
	public void setDefaultJuliaSet() {
		
		m_pJuliaParams.setDefaultFractalSet();
		parametersChanged(true,false);		
	}
	
	/**
	 * Den Anfangszustand der Mandelbrot-Mengen darstellen.
	 * 
	 * Nur die Parameter werden auf ihre Default-Werte gesetzt.
	 */
	
	public void setDefaultMandelbrotSet() {
		
		m_pMBParams.setDefaultFractalSet();
		parametersChanged(false,true);		
	}
	
	/**
	 * Neuen Wert der Iterationstiefe fuer eines der beiden Fraktale bestimmen.
	 * 
	 * @param bJuliaSet Soll die Iterationstiefe des Julia-Sets gesetzt werden? Sonst des MBs.
	 * @param iNewDepth Die neue Iterationstiefe.
	 */
	
	public void setIterationDepth(boolean bJuliaSet, int iNewDepth) {
		
		// Parameter setzen
		if (bJuliaSet)
			m_pJuliaParams.setIntegerParameterValue("ITERATION_DEPTH", iNewDepth);
		else
			m_pMBParams.setIntegerParameterValue("ITERATION_DEPTH", iNewDepth);
		
		// Exactly one of the two fractals is marked changed, depending on the flag.
		parametersChanged(bJuliaSet,!bJuliaSet);
	}

	/**
	 * Die Farbabstufung eines der beiden Fraktale neu bestimmen.
	 * 
	 * @param bJuliaSet Soll die Farbabstufung des Julia-Sets gesetzt werden? Sonst des MBs. 
	 * @param pNewGradient Die neue Farbabstufung.
	 */
	
	public void setColorGradient(boolean bJuliaSet, ColorGradient pNewGradient) {
		
		// Parameter setzen
		if (bJuliaSet)
			m_pJuliaParams.setObjectParameterValue("COLOR_GRADIENT", pNewGradient);
		else
			m_pMBParams.setObjectParameterValue("COLOR_GRADIENT", pNewGradient);
		
		parametersChanged(bJuliaSet,!bJuliaSet);
	}

	/**
	 * Neue Eckkoordinaten fuer das Julia-Set.
	 * 
	 * @param dWestReal Realteil der Westgrenze.
	 * @param dNorthImaginary Imaginaerteil der Nordgrenze.
	 * @param dEastReal Realteil der Ostgrenze.
	 * @param dSouthImaginary Imaginaerteil der Sudgrenze.
	 */
	
	public void setJuliaWindowCorners(double dWestReal, double dNorthImaginary,
										  double dEastReal, double dSouthImaginary) {
		// Parameter setzen
		m_pJuliaParams.setWindowCorners(new ComplexNumber(dWestReal, dNorthImaginary),
										new ComplexNumber(dEastReal, dSouthImaginary));
		
		juliaParametersChanged();		
	}
	
	/**
	 * Neue Eckkoordinaten fuer die Mandelbrot-Menge.
	 * 
	 * @param dWestReal Realteil der Westgrenze.
	 * @param dNorthImaginary Imaginaerteil der Nordgrenze.
	 * @param dEastReal Realteil der Ostgrenze.
	 * @param dSouthImaginary Imaginaerteil der Sudgrenze.
	 */
	
	public void setMandelbrotWindowCorners(double dWestReal, double dNorthImaginary,
										   double dEastReal, double dSouthImaginary) {
		// Parameter setzen
		m_pMBParams.setWindowCorners(new ComplexNumber(dWestReal, dNorthImaginary),
										new ComplexNumber(dEastReal, dSouthImaginary));
		
		mandelbrotParametersChanged();		
	}
		
	/**
	 * Navigationsbefehle fuer das Julia-Set.
	 */
	
	public void moveDownJulia(double dPercentage) {
		
		m_pJuliaParams.moveDown(dPercentage);
		juliaParametersChanged();
	}
	
	public void moveUpJulia(double dPercentage) {
		
		m_pJuliaParams.moveUp(dPercentage);
		juliaParametersChanged();
	}
	
	public void moveLeftJulia(double dPercentage) {
		
		m_pJuliaParams.moveLeft(dPercentage);
		juliaParametersChanged();
	}
	
	public void moveRightJulia(double dPercentage) {
		
		m_pJuliaParams.moveRight(dPercentage);
		juliaParametersChanged();
	}
	
	/**
	 * Navigationsbefehle fuer das Mandelbrot-Set.
	 */
	
	public void moveDownMandelbrot(double dPercentage) {
		
		m_pMBParams.moveDown(dPercentage);
		mandelbrotParametersChanged();
	}
	
	public void moveUpMandelbrot(double dPercentage) {
		
		m_pMBParams.moveUp(dPercentage);
		mandelbrotParametersChanged();
	}
	
	public void moveLeftMandelbrot(double dPercentage) {
		
		m_pMBParams.moveLeft(dPercentage);
		mandelbrotParametersChanged();
	}
	
	public void moveRightMandelbrot(double dPercentage) {
		
		m_pMBParams.moveRight(dPercentage);
		mandelbrotParametersChanged();
	}
	
	/**
	 * Interaktion mit den beiden Fraktale.
	 * 
	 * - Doppelklick setzt Standard-Einstellungen
	 * - Einfacher Klick auf MB setzt neues c
	 */
	
	public void mouseClicked(MouseEvent pEvent) {
		
		// The image may be drawn with an offset inside the panel, so panel coordinates are turned
		// into image coordinates first.
		int iX = pEvent.getX()-getImageXOffset();
		int iY = pEvent.getY()-getImageYOffset();
		
		// A double click first delivers a single click, so the single-click branch can still set c
		// before the reset runs.
		if (pEvent.getClickCount()==2) {
		
			if (m_pEffect.isJuliaSet(iX))
				setDefaultJuliaSet();
			else
				setDefaultMandelbrotSet();
		} else {
			
			// Clicks on the Julia half do nothing; a click on the Mandelbrot half uses the complex
			// number under the pointer as the new c.
			if (!m_pEffect.isJuliaSet(iX)) {
				
				ComplexNumber pNumber = m_pEffect.getComplexNumberAt(iX, iY);
				setCParameter(pNumber.m_dReal,pNumber.m_dImaginary);
			}
		}
	}
	
	public void mouseEntered(MouseEvent pEvent) {
	}
	
	public void mouseExited(MouseEvent pEvent) {		
	}
	
	public void mousePressed(MouseEvent pEvent) {	
		
		m_pStartPoint = new Point(pEvent.getX(), pEvent.getY());
	}
	
	/**
	 * Einen neuen Bildausschnitt waehlen.
	 */
	
	public void mouseReleased(MouseEvent pEvent) {		
		
		// A press with no drag leaves m_pEndPoint null, so a plain click never changes a window;
		// nor does a drag with no width, whose window would have no size.
		if (m_pStartPoint!=null && m_pEndPoint!=null && m_pEndPoint.x!=m_pStartPoint.x) {

			// Rechteck ermitteln
			int iWidth = m_pEndPoint.x-m_pStartPoint.x;
			// Hoehe so bestimmen, dass das Verhaeltnis beibehalten wird
			double dRatio = (double)m_iHeight / (m_iWidth/2); 
			int iHeight = (int)(iWidth*dRatio);
			
			// Eckpunke bestimmen
			int iMinX, iMinY, iMaxX, iMaxY;
			if (iWidth>0) {
			
				iMinX = m_pStartPoint.x;
				iMinY = m_pStartPoint.y;
				iMaxX = iMinX+iWidth;
				iMaxY = iMinY+iHeight;
			} else {
				
				// A leftward drag swaps the corners so that the minimum is always top-left.
				iMinX = m_pStartPoint.x+iWidth;
				iMinY = m_pStartPoint.y+iHeight;
				iMaxX = m_pStartPoint.x;
				iMaxY = m_pStartPoint.y;
			}
			
			// Panel-Koordinaten in Koordinaten des dargestellten Bilds umrechnen.
			
			int iXOffset = getImageXOffset();
			// Mouse positions are panel coordinates; the image may be offset inside the panel, so
			// the offset is removed before mapping to complex numbers.
			iMinX -= iXOffset;
			iMaxX -= iXOffset;
			int iYOffset = getImageYOffset();
			iMinY -= iYOffset;
			iMaxY -= iYOffset;
			
			// Komplexe Zahlen bestimmen
			ComplexNumber pMinNumber = m_pEffect.getComplexNumberAt(iMinX,iMinY);
			ComplexNumber pMaxNumber = m_pEffect.getComplexNumberAt(iMaxX,iMaxY);
			
			// Durch die Art der Bestimmung der komplexen Zahlen, muss hier nichts veraendert werden.
			if (m_pEffect.isJuliaSet(iMinX)) {
				
				m_pJuliaParams.setWindowCorners(pMinNumber,pMaxNumber);
				parametersChanged(true,false);
			} else {
				
				m_pMBParams.setWindowCorners(pMinNumber,pMaxNumber);
				parametersChanged(false,true);
			}
		}
		
		// Ecken zuruecksetzen
		m_pStartPoint = m_pEndPoint = null;		
		// Rechteck loeschen
		repaint();
	}
	
	/**
	 * Maus mit gedrueckter Taste bewegt.
	 */
	
	public void mouseDragged(MouseEvent pEvent) {
		
		// Dragging without a recorded press is ignored.
		if (m_pStartPoint!=null) {
			
			m_pEndPoint = new Point(pEvent.getX(),pEvent.getY());
			
			// Das Rechteck zeichnen
			repaint();
		}
	}
	
	public void mouseMoved(MouseEvent pEvent) {		
	}	
	
	// Den Effekt beenden und neu starten.
	
	private void parametersChanged() {
		
		parametersChanged(true, true);
	}
	
	// Den Effekt beenden und neu starten, nur das Julia-Set wird neu erzeugt.
	
	private void juliaParametersChanged() {
		
		parametersChanged(true, false);
	}

	// Den Effekt beenden und neu starten, nur die Mandelbrot-Mengen wird neu erzeugt.
	
	private void mandelbrotParametersChanged() {
		
		parametersChanged(false, true);
	}
	

	/**
	 * applyChanges runs before the effect restarts, so listeners already see the new values when
	 * recomputation begins.
	 */
	private void parametersChanged(boolean bJuliaChanged, boolean bMandelbrotChanged) {
		
		applyChanges();
		initEffectRepaint(bJuliaChanged, bMandelbrotChanged);
	}
	
	// Den Effekt neu starten
	
	private void initEffectRepaint(boolean bJuliaChanged, boolean bMandelbrotChanged) {
		
		// The effect field is set when it is declared, so this guard only applies if it is ever
		// cleared.
		if (m_pEffect==null)
			return;
		
		// Only the changed halves get new parameters; the other half keeps its current state.
		if (bJuliaChanged)
			m_pEffect.setJuliaSetParameters(m_pJuliaParams);
		if (bMandelbrotChanged)
			m_pEffect.setMandelbrotSetParameters(m_pMBParams);
		
		// Work is done on a separate thread and this panel is passed as its target.
		m_pEffect.processAsThread(this);
	}
	
}
