package gui.fractals;

import fractals.FractalSetEffect;
import fractals.FractalSetParameters;

import gui.AbstractInteractionImageEffectPanel;
import gui.AbstractPropertiesPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import standard.EffectParameters;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Diese Klasse stellt die Oberfl&auml;che einer Fraktal-Menge dar
 * und verwaltet die Parameter dieser Fraktal-Menge
 */
public abstract class FractalSetPanel extends AbstractInteractionImageEffectPanel implements MouseListener, MouseMotionListener
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// Membervariablen
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Parameter der aktuell dargestellten Fraktal-Menge
		 */
		private FractalSetParameters m_pParameters = null;
		/**
		 * Der Effekt, der die Fraktal-Menge neu zu erstellen hat
		 */
		private FractalSetEffect m_pEffect = null;
		/**
		 * Graphikobjekt, auf das die Fraktal-Menge geschrieben wird
		 */
		private BufferedImage m_pImage = null;
		/**
		 * Breite des Graphikobjekts, f&uuml;r dessen Neuberechnung
		 */
		private int m_iWidth;
		/**
		 * H&ouml;he des Graphikobjekts, f&uuml;r dessen Neuberechnung
		 */
		private int m_iHeight;
		/**
		 * Options-Panel, das die Eingabefl&auml;chen enth&auml;lt
		 */
		private FractalSetPropertiesPanel m_pMandelbrotSetPropertiesPanel = null;

		// Punkt, an dem die Auswahl beginnt
		private Point m_pStartPoint = null;
		// Punkt, an dem die Auswahl endet
		private Point m_pEndPoint = null;

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Konstruktor und Initialisierungsmethoden
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Initialisiert das Panel
		 */
		protected void initPanel(FractalSetParameters pParameters, FractalSetEffect pEffect)
			{
				// Referenzen auf die Parameter und den Effekt zwischenspeichern
				m_pParameters = pParameters;
				// m_pEffect must be set before setDefaultFractalSet, since initEffectRepaint
				// returns at once while no effect is present; m_pParameters must not be null here,
				// because setDefaultFractalSet uses it.
				m_pEffect = pEffect;

				// Standard-Fraktal-Menge setzen
				setDefaultFractalSet();

				// MouseListener anmelden
				addMouseListener(this);
				// The panel listens to its own mouse: pressing starts a selection, dragging
				// extends it and releasing turns it into the new window.
				addMouseMotionListener(this);

				// Ein erster Schritt des Zeichnens
				repaint();
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Zugriffsmethoden auf die Fraktal-Menge
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die auf das Setzen von Parametern reagiert
		 */
		protected final void parametersChanged()
			{
				// Parameteränderungen weiterleiten
				applyChanges();

				// Ein Ändern von Parametern bewirkt ein Erneuern der gespeicherten Parameter und danach ein Neuberechnen der Fraktal-Menge
				initEffectRepaint();
			}

		/**
		 * Methode, mit der neue Parameter g&uuml;ltig gemacht werden
		 * @param pParameters die neuen Parameter
		 */
		public void setFractalSetParameters(FractalSetParameters pParameters)
			{
				// Sicherheitsabfrage
				if( pParameters == null )
					return;

				// Die Parameter zwischenspeichern
				m_pParameters = pParameters;

				// Die Fraktal-Menge erneuern lassen
				initEffectRepaint();
			}

		/**
		 * Methode, die neue Parameter g&uuml;ltig macht. Wenn m&ouml;glich
		 *  wird gerufen {@link #setFractalSetParameters(FractalSetParameters)}
		 * @param pParameters die neuen Parameter
		 */
		public void setEffectParameters(EffectParameters pParameters)
			{
				// Sicherheitsabfrage
				if( pParameters == null )
					return;

				// Testen, ob es ein FractalSetParameters-Objekt ist
				if( pParameters instanceof FractalSetParameters )
					setFractalSetParameters((FractalSetParameters)pParameters);
			}

		/**
		 * Methode, die die Standardfraktal-Menge setzt
		 */
		public void setDefaultFractalSet()
			{
				// Die Parameter der Fraktal-Menge zurücksetzen
				m_pParameters.setDefaultFractalSet();

				// Auf das Ändern von Parametern reagieren
				parametersChanged();
			}

		/**
		 * Methode, die die angezeigten Koordinatendaten &auml;ndert
		 * @param dLeftUpperX x-Koordinate der linken oberen Ecke
		 * @param dLeftUpperY y-Koordinate der linken oberen Ecke
		 * @param dRightLowerX x-Koordinate der rechten unteren Ecke
		 * @param dRightLowerY y-Koordinate der rechten unteren Ecke
		 */
		public void setWindowCorners(double dLeftUpperX, double dLeftUpperY, double dRightLowerX, double dRightLowerY)
			{
				// Parameter der Fraktal-Menge setzen
				m_pParameters.setWindowCorners(dLeftUpperX, dLeftUpperY, dRightLowerX, dRightLowerY);

				// Auf das Ändern von Parametern reagieren
				parametersChanged();
			}

		/**
		 * Methode, die die angezeigte Iterationstiefe &auml;ndert
		 * @param iIterationDepth die neue Iterationstiefe der Fraktal-Mengen-Berechnung
		 */
		public void setIterationDepth(int iIterationDepth)
			{
				// Parameter der Fraktal-Menge setzen
				m_pParameters.setIntegerParameterValue("ITERATION_DEPTH", iIterationDepth);

				// Auf das Ändern von Parametern reagieren
				parametersChanged();
			}

		/**
		 * Methode, die die Farbskala der Fraktal-Menge &auml;ndert
		 * @param pColorGradient die neue Farbskala der Fraktal-Menge
		 */
		public void setColorGradient(ColorGradient pColorGradient)
			{
				// Parameter der Fraktal-Menge setzen
				m_pParameters.setObjectParameterValue("COLOR_GRADIENT", pColorGradient);

				// Auf das Ändern von Parametern reagieren
				parametersChanged();
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von links nach rechts aufsteigende X-Richtung ver&auml;ndert
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach rechts verschoben werden soll
		 */
		public void moveRight(double dStepSize)
			{
				// Die Fraktal-Menge in den Parametern verschieben
				m_pParameters.moveRight(dStepSize);

				// Dies bedeutet das Aendern der Parameter
				parametersChanged();
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von rechts nach links abnehmende X-Richtung ver&auml;ndert
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach links verschoben werden soll
		 */
		public void moveLeft(double dStepSize)
			{
				// Die Fraktal-Menge in den Parametern verschieben
				m_pParameters.moveLeft(dStepSize);

				// Dies bedeutet das Aendern der Parameter
				parametersChanged();
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach unten verschiebt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach unten verschoben werden soll
		 */
		public void moveDown(double dStepSize)
			{
				// Die Fraktal-Menge in den Parametern verschieben
				m_pParameters.moveDown(dStepSize);

				// Dies bedeutet das Aendern der Parameter
				parametersChanged();
			}

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach oben verschiebt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach oben verschoben werden soll
		 */
		public void moveUp(double dStepSize)
			{
				// Die Fraktal-Menge in den Parametern verschieben
				m_pParameters.moveUp(dStepSize);

				// Dies bedeutet das Aendern der Parameter
				parametersChanged();
			}

		/**
		 * Methode, mit der die Parameter der Fraktal-Menge erhalten werden k&ouml;nnen
		 * @return die Parameter der Fraktal-Menge
		 */
		public FractalSetParameters getFractalSetParameters()
			{
				// Returns the stored parameter object itself; changes made to it by the caller
				// reach this panel directly.
				return m_pParameters;
			}

		/**
		 * Methode, die eine Referenz auf die Parametereigenschaften
		 * des Fraktalsetfilters liefert
		 * @return eine Referenz auf die Filterparametereigenschaften
		 * {@link #m_pParameters}
		 */
		public EffectParameters getEffectParameters()
			{
				// The parameters are handed on as EffectParameters; to pass them back in,
				// setEffectParameters accepts only FractalSetParameters and ignores any other
				// type.
				return getFractalSetParameters();
			}

		/**
		 * Methode, die eine Referenz auf das dem Effekt zugewiesene
		 * Optionsdialogpanel zur&uuml;ckgibt. Dies ist ein abstrakter Panel der spezialisierten
		 * Fraktal-Mengendarstellungen
		 * @return eine Referenz auf das dem Effekt zugewiesene
		 * Optionsdialogpanel. Diese Panel ist bereits initialisiert
		 */
		public abstract AbstractPropertiesPanel getPropertiesPanel();

		/**
		 * Methode, die das beim Ziehen der Maus aufgespannte Auswahlrechteck zeichnet
		 * @param pGraphics Das Graphics-Objekt, auf dem die Interaktion
		 *  gezeichnet werden soll
		 */
		protected void drawInteraction(Graphics2D pGraphics)
			{
				// A selection is drawn only after a press and at least one drag; a plain click
				// leaves m_pEndPoint null.
				if( m_pStartPoint == null || m_pEndPoint == null )
					return;

				// Farbe auf Weiß setzen
				pGraphics.setColor(Color.WHITE);

				// Ein Rechteck im Interaktionsgraphics zeichnen
				int iWidth = m_pEndPoint.x-m_pStartPoint.x;
				// The height comes from the width scaled by the image's aspect ratio, so the
				// rectangle keeps its shape. Example: image 400x300, drag 80 to the right gives
				// height 80*0.75 = 60. The vertical mouse position is not used. m_iWidth must not
				// be 0, or the ratio becomes infinite or NaN.
				int iHeight = (int)(iWidth*((double)m_iHeight/(double)m_iWidth));

				// For a drag to the left, width and height are both negative; the rectangle is
				// moved by them and drawn with their absolute values, so drawRect always gets
				// positive sizes.
				if( iWidth > 0 )
					pGraphics.drawRect(m_pStartPoint.x, m_pStartPoint.y, iWidth, iHeight);
				else
					pGraphics.drawRect(m_pStartPoint.x+iWidth, m_pStartPoint.y+iHeight, -iWidth, -iHeight);
			}

		/**
		 * Diese Methode kann &uuml;berschrieben werden, um neue Gr&ouml;&szlig;en des Effekts vorzugeben.
		 * Ein Effekt-Thread wird dadurch einen neuen Effekt mit den &uuml;bergebenen Parameter erstellen
		 * @param iWidth die neue Breite des Effekts (in Pixel)
		 * @param iHeight die neue H&ouml;he des Effekts (in Pixel)
		 */
		protected void setEffectSize(int iWidth, int iHeight)
			{
				// Only a real change of size updates the parameters and starts a new computation;
				// calling again with the same size does nothing.
				if( iWidth != m_iWidth || iHeight != m_iHeight )
					{
						m_pParameters.setEffectSize(iWidth, iHeight);
						m_iWidth = iWidth;
						m_iHeight = iHeight;

						// Parametern erneuern ziehe ein Neuberechnen nach sich
						parametersChanged();
					}
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Ueberschriebene Methoden des MouseListener
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Bei einem Doppelklick wird die Standard-Fraktal-Menge gesetzt
		 */
		public void mouseClicked(MouseEvent pEvent)
			{
				// Falls es ein Doppelklick ist, wird die Fraktal-Menge
				//  auf die Werte der Standard-Fraktal-Menge zurueckgesetzt
				if( pEvent.getClickCount() == 2 )
					{
						// A double click always sets the default set, and the second press of the
						// click also sets a new start point.
						setDefaultFractalSet();
					}
			}

		/**
		 * Beim Betreten des Panels passiert nichts
		 */
		public void mouseEntered(MouseEvent pEvent)
			{
			}

		/**
		 * Beim Verlassen des Panels passiert nichts
		 */
		public void mouseExited(MouseEvent pEvent)
			{
			}

		/**
		 * Beim Druecken wird der Startpunkt gesetzt
		 */
		public void mousePressed(MouseEvent pEvent)
			{
				// Einen neuen Startpunkt setzen
				m_pStartPoint = new Point(pEvent.getX(), pEvent.getY());
			}

		/**
		 * Beim Loslassen des Mausbuttons wird die Auswahl als neuer Ausschnitt gesetzt
		 *  und der Startpunkt zurueckgesetzt
		 */
		public void mouseReleased(MouseEvent pEvent)
			{
				// A release without a previous drag, or after a drag with no width (whose window
				// would have no size), does not change the window; the selection is only cleared
				// and repainted.
				if( m_pStartPoint == null || m_pEndPoint == null || m_pEndPoint.x == m_pStartPoint.x )
					{
						// Den neuen Startpunkt nullen
						m_pStartPoint = null;
						m_pEndPoint = null;
						repaint();
						return;
					}

				// Startpunkt und Endpunkt ermitteln
				Point pLeftUpper;
				Point pRightLower;

				int iWidth = m_pEndPoint.x-m_pStartPoint.x;
				// Same aspect-ratio rule as in drawInteraction, so the window set matches the
				// rectangle that was drawn. Example: image 400x300, drag from x=100 to x=20 gives
				// width -80, height -60, upper left (20, y-60), lower right at the start point.
				int iHeight = (int)(iWidth*((double)m_iHeight/(double)m_iWidth));
				if( iWidth > 0 )
					{
						pLeftUpper = new Point(m_pStartPoint.x, m_pStartPoint.y);
						pRightLower = new Point(pLeftUpper.x+iWidth, pLeftUpper.y+iHeight);
					}
				else
					{
						pLeftUpper = new Point(m_pStartPoint.x+iWidth, m_pStartPoint.y+iHeight);
						pRightLower = new Point(m_pStartPoint.x, m_pStartPoint.y);
					}

				// Die Versetzungen der Koordinaten beruecksichtigen
				int iXOffset = getImageXOffset();
				// Mouse coordinates are relative to the panel; the image offsets are subtracted so
				// the points refer to pixels of the image before they are turned into complex
				// numbers.
				pLeftUpper.x -= iXOffset;
				pRightLower.x -= iXOffset;

				int iYOffset = getImageYOffset();
				pLeftUpper.y -= iYOffset;
				pRightLower.y -= iYOffset;

				// Zwei rohe Punkte bestimmen
				ComplexNumber pLeftUpperPoint =
				m_pEffect.getComplexNumberAt(pLeftUpper.x, pLeftUpper.y);

				ComplexNumber pRightLowerPoint =
				m_pEffect.getComplexNumberAt(pRightLower.x, pRightLower.y);

				// Die Eckpunkte der Fraktal-Menge bei den Parametern setzen und damit die Fraktal-Menge erneuern
				m_pParameters.setWindowCorners(pLeftUpperPoint, pRightLowerPoint);

				// Auf das Ändern von Parametern reagieren
				parametersChanged();

				// Den neuen Startpunkt nullen
				m_pStartPoint = null;
				m_pEndPoint = null;
				repaint();
			}

		/// Ueberschriebene Methoden des MouseMotionListener
		/**
		 * Beim Ziehen der Maus wird der Endpunkt der Auswahl gesetzt
		 */
		public void mouseDragged(MouseEvent pEvent)
			{
				if( m_pStartPoint != null )
					{
						// The end point is only tracked after a press; a drag whose press was not
						// seen draws nothing.
						m_pEndPoint = new Point(pEvent.getX(), pEvent.getY());
						repaint();
					}
			}

		/**
		 * Beim blossen Bewegen des Mauszeigers passiert nichts
		 */
		public void mouseMoved(MouseEvent pEvent)
			{
			}

		///////////////////////////////////////////////////////////////////////////////////////////////
		// Private oder Initialisierungsmethoden, die Parameter
		///////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Methode, die das Bild neu erzeugen lässt
		 */
		private void initEffectRepaint()
			{
				// Falls kein Effekt da ist, darf hier nichts passieren
				if( m_pEffect == null )
					return;

				// Die Parameter des Effekts neu setzen
				m_pEffect.setFractalSetParameters(m_pParameters);

				// Das Neuberechnen bewirken
				m_pEffect.processAsThread(this);
			}
	}
