package gui.color;

import gui.JPanelWithListener;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import util.color.ColorGradient;

/**
 * Erzeugt ein Panel, das zeigt, welche Farben bei einem bestimmten
 * Farbverlauf (ColorGradient) verwendet werden. Kann bearbeitet werden.
 * 
 * 
 */
public class ColorGradientPanel extends JPanelWithListener<IColorGradientPanelListener> implements MouseListener,
		MouseMotionListener, IColorChooserListener {
	/**
	 * Der Farbverlauf, der gerade dargestellt bzw. veraendert wird.
	 */
	private ColorGradient m_pColorGradient = null;

	/**
	 * Die Position in {@link #m_pColorGradient}, an der momentan ein Punkt mit
	 * der Maus direkt veraendert wird.
	 */
	private int m_iDraggingColorPointId = 0;

	/**
	 * Die Farbe an der Position, an der gerade ein Farbpunkt veraendert wird.
	 */
	private Color m_pDraggingColor = null;

	/**
	 * Der ColorChooser, der ausgeloest wird, wenn an einem existierenden
	 * Farbpunkt ein Rechtsklick durchgefuehrt wird.
	 */
	private ColorChooser m_pColorChooser = null;

	/**
	 * Hält die Position der Farbe, die gerade im Farbchooser ausgewaehlt wird.
	 * Sinnvoll ist dies, weil ein Benutzer in der (modalen) Zeit zwischen
	 * Rechtsklick und Einstellen der Farbe u.U. einen anderen Punkt
	 * ausgewaehlt haben koennte.
	 */
	private int m_iColorChooserPointId = -1;

	/**
	 * Der Standard-Konstruktor, erzeugt einen leeren ColorGradient.
	 */
	public ColorGradientPanel() {
		// Delegates so that both constructors share one path; the null is replaced by an empty
		// ColorGradient.
		this(null);
	}

	/**
	 * Erzeugt ein neues Panel, das einen bestimmten Farbverlauf darstellt.
	 * 
	 * @param pColorGradient Der Farbverlauf, der dargestellt werden soll. Wird
	 *                       null eingegeben, so wird ein leerer dargestellt.
	 */
	public ColorGradientPanel(ColorGradient pColorGradient) {
		// m_pColorGradient is never null after construction, which paintComponent and the mouse
		// handlers rely on.
		if (pColorGradient == null) {
			pColorGradient = new ColorGradient();
		}

		// Den Parameter uebernehmen:
		m_pColorGradient = pColorGradient;

		// Den ColorChooser erzeugen:
		m_pColorChooser = new ColorChooser(this);

		// Listener registrieren:
		addMouseListener(this);
		// Motion events are needed so that dragging a colour point moves it live.
		addMouseMotionListener(this);

		// Noch nichts veraendern:
		m_iDraggingColorPointId = -1;
		// -1 means no point is being dragged or edited; the checks elsewhere treat any negative
		// value as idle.
		m_iColorChooserPointId = -1;
	}

	/**
	 * Setzt einen neuen Farbverlauf.
	 * 
	 * @param pColorGradient Der neue Farbverlauf. Wird null eingegeben, so
	 *                       aendert sich nichts.
	 */
	public void setColorGradient(ColorGradient pColorGradient) {
		// A null gradient is ignored, keeping the invariant that m_pColorGradient is never null.
		if (pColorGradient == null) {
			return;
		}

		m_pColorGradient = pColorGradient;
		repaint();
	}

	/**
	 * Wird von {@link IColorChooserListener} implementiert.
	 * 
	 * @param pColor Die Farbe, die der Benutzer gerade im ColorChooser
	 *               ausgewaehlt hat.
	 */
	@Override
	public void setColor(Color pColor) {
		// Nix tun, wenn nix ausgewaehlt ist:
		if (m_iColorChooserPointId < 0) {
			// The chooser can report a colour without a pending right-click edit; without this
			// check that colour would be written to a stale point.
			return;
		}

		// Den Farbpunkt aktualisieren:
		m_pColorGradient.setColorOfColorPoint(m_iColorChooserPointId, pColor);
		// The pending id is cleared once used, so one dialog result changes exactly one point.
		m_iColorChooserPointId = -1;
		repaint();

		applyChanges();
	}

	/**
	 * Liefert den aktuell dargestellten/bearbeiteten Farbverlauf zurueck.
	 * 
	 * @return Der aktuell bearbeitete Farbverlauf. Wurde keiner gesetzt, so
	 *         befindet sich darin ein neuer ColorGradient.
	 */
	public ColorGradient getColorGradient() {
		return m_pColorGradient;
	}

	/**
	 * Zeichnet das ColorGradientPanel.
	 */
	@Override
	protected void paintComponent(Graphics pGraphics) {
		// Painting happens in three layers: a flat fill left of the first point, gradients between
		// neighbouring points, a flat fill after the last point, and then the point markers over
		// all of it.
		Graphics2D g2d = (Graphics2D) pGraphics;

		// Breite und Hoehe der Komponente:
		int iWidth = getWidth();
		int iHeight = getHeight();

		// Den Gradienten zwischen den Punkten malen:
		{
			// Die Farbe des ersten Punktes ermitteln:
			Color pOldColor = m_pColorGradient.getColorOfColorPoint(0);

			// Dessen Position ermitteln:
			int iOldPosition = (int)(iWidth * m_pColorGradient.getPositionOfColorPoint(0));

			// Das ist das Rechteck vom Anfang bis zum ersten Punkt, das muss gesondert gemalt werden:
			g2d.setColor(pOldColor);
			// Positions are fractions of the width; for example 0.25 on a 200 pixel panel gives x
			// = 50.
			g2d.fillRect(0, 0, iOldPosition, iHeight);
			
			// Wie das eigentliche Zeichnen funktioniert:
			// fuer jeden (weiteren) Punkt...
			for (int iColorId = 1; iColorId < m_pColorGradient.getColorPointNum(); iColorId++) {
				// Lies dessen Farbe ein:
				Color pColor = m_pColorGradient.getColorOfColorPoint(iColorId);

				// und dessen Position:
				int iPosition = (int)(iWidth * m_pColorGradient.getPositionOfColorPoint(iColorId));

				// Nun kann dieser Teil des Gradienten eingezeichnet werden:
				g2d.setPaint(new GradientPaint(iOldPosition, 0, pOldColor, iPosition, 0, pColor));

				// The third argument is a width, but iPosition is passed; the rectangle reaches
				// past the next point and is painted over by the following segments and the end
				// fill.
				g2d.fillRect(iOldPosition, 0, iPosition, iHeight);

				// Speichere die letzte Farbe und Position fuer den naechsten Pas:
				pOldColor = pColor;
				iOldPosition = iPosition;
			}
			
			// Vom letzten Punkt bis zum Ende auffuellen:
			g2d.setColor(pOldColor);
			// The last flat fill covers everything from the last point to the right edge, so the
			// panel has no unpainted gap.
			g2d.fillRect(iOldPosition, 0, iWidth-iOldPosition, iHeight);
		}

		// Dann die Farbpunkte ueberzeichnen / Farben einsetzen:
		for (int iColorId = 0; iColorId < m_pColorGradient.getColorPointNum(); iColorId++) {

			// Lex Farbe, Position, Radius und so weiter:
			Color pColor = m_pColorGradient.getColorOfColorPoint(iColorId);

			// Position in Pixel:
			int iPosition = (int)(iWidth * m_pColorGradient.getPositionOfColorPoint(iColorId));

			// Radius und Offset des Rechtecks:
			int iRadius = iHeight/2;
			// The marker is a square of side iHeight/2 centred vertically; for a 40 pixel height
			// it is 20 wide with a 10 pixel offset from the top.
			int iOffset = iHeight/4;

			g2d.setColor(pColor);
			g2d.fillRect(iPosition - iOffset, iOffset, iRadius, iRadius);

			// Einen Rand in der Gegenteil-Farbe um eine gute Farbe zu setzen:
			// In HSB umrechnen:
			float afHSB[] = Color.RGBtoHSB(pColor.getRed(), pColor.getGreen(),
					pColor.getBlue(), null);

			// Gegenteil schwarz / weiss auswaehlen:
			Color pBorderColor = Color.BLACK;
			// Brightness below 0.2 gets a white border, otherwise black, so the marker outline
			// stays visible on both dark and light colours.
			if (afHSB[2] < 0.2) {
				pBorderColor = Color.WHITE;
			}
			
			g2d.setColor(pBorderColor);
			g2d.drawRect(iPosition - iOffset, iOffset, iRadius, iRadius);

		}
	}

	/**
	 * Wird ausgeloest, wenn die Maus in der Komponente geklickt wird.
	 * 
	 * @param pEvent Das MouseEvent-Objekt.
	 */
	@Override
	public void mouseClicked(MouseEvent pEvent) {
		// Position des Mausklicks:
		int iMouseX = pEvent.getX();
		// Only the x coordinate matters for hit testing; points are found by horizontal position.
		int iMouseY = pEvent.getY();

		// Breite und Hoehe der Komponente:
		int iWidth = getWidth();
		int iHeight = getHeight();

		// Herausfinden, dass auf einen existierenden Punkt geklickt wurde:
		int iColorPointId = findSelectedColorPoint(iMouseX);
		// A hit point takes priority over adding a new point at the same spot.
		if (iColorPointId >= 0) {
			// Der aktuelle Punkt wurde angeklickt:
			// Doppelklick: Loeschen! (wenn noetig)
			if ((pEvent.getClickCount() == 2) && (m_pColorGradient.getColorPointNum() > 2)) {
				// Loeschen:
				m_pColorGradient.removeColorPoint(iColorPointId);
				repaint();

				applyChanges();

				return;
			} else if (pEvent.getButton() != 1) {
				// Ansonsten sollte man die Farbe veraendern:
				Color pColor = m_pColorGradient.getColorOfColorPoint(iColorPointId);

				// The id is stored before the modal dialog opens, because setColor arrives through
				// the listener and needs to know which point to change.
				m_iColorChooserPointId = iColorPointId;
				m_pColorChooser.showDialog(this, "", pColor);

				return;
			}
		}

		// Ausserhalb der schon existierenden Farbpunkte geklickt :)
		if (iColorPointId == -1 && pEvent.getClickCount() == 2) {
			// Doppelklick: neuen Punkt hinzufuegen
			double dPosition = (double) iMouseX / iWidth;

			// Finde die aktuelle Farbe heraus:
			Color pNewColor = m_pColorGradient.getColorAtPosition(dPosition);

			// und die Postion:
			m_pColorGradient.addColorPoint(pNewColor, dPosition);
			repaint();

			applyChanges();

			return;
		}
	}

	/**
	 * Wird ausgefuehrt, wenn man mit dem Mauszeiger in das ColorGradientPanel eintritt.
	 * 
	 * @param pEvent Das MouseEvent-Objekt.
	 */
	@Override
	public void mouseEntered(MouseEvent pEvent) {
		
	}

	/**
	 * Wird ausgefuehrt, wenn man mit dem Mauszeiger das ColorGradientPanel verlaesst.
	 * 
	 * @param pEvent Das MouseEvent-Objekt.
	 */
	@Override
	public void mouseExited(MouseEvent pEvent) {
		
	}

	/**
	 * Wird ausgefuehrt, wenn die Maus geklickt, aber noch nicht losgelassen
	 * ist.
	 * 
	 * @param pEvent Das MouseEvent-Objekt.
	 */
	@Override
	public void mousePressed(MouseEvent pEvent) {
		// Finde heraus, ob man an einem existierenden Farbpunkt zieht, und wenn
		// ja, waehle den aus:
		m_iDraggingColorPointId = findSelectedColorPoint(pEvent.getX());
		
		// Merke dir diese Farbe:
		m_pDraggingColor = m_pColorGradient.getColorOfColorPoint(m_iDraggingColorPointId);
	}

	/**
	 * Wird ausgefuehrt, wenn die Maus wieder losgelassen wird.
	 * 
	 * @param pEvent Das MouseEvent-Objekt.
	 */
	@Override
	public void mouseReleased(MouseEvent pEvent) {
		// Listeners hear about a drag only once, when the mouse is released, not on every move.
		if (m_iDraggingColorPointId > -1) {
			// Dann kann das Veraendern abgeschlossen werden:
			applyChanges();
		}

		// Ansonsten bewegt sich nichts / mehr:
		m_iDraggingColorPointId = -1;
		m_pDraggingColor = null;
	}

	/**
	 * Wird ausgefuehrt, wenn die Maus bei geklickter Maustaste gezogen wird.
	 * 
	 * @param pEvent Das MouseEvent-Objekt
	 */
	@Override
	public void mouseDragged(MouseEvent pEvent) {
		// Wenn man an einem existierenden Farbpunkt zieht:
		if (m_iDraggingColorPointId > -1) {
			// Diesen Punkt bewegen:
			double dPosition = (double) pEvent.getX() / getWidth();
			// dPosition may go below 0 or above 1 when the mouse leaves the panel; limiting it is
			// left to ColorGradient.
			m_pColorGradient.setPositionOfColorPoint(m_iDraggingColorPointId, dPosition);

			// Bereits veraenderte Farbposition (ColorGradiend sortiert das ja
			// selbst)
			m_iDraggingColorPointId = m_pColorGradient.getIdOfColorPointWithColor(m_pDraggingColor);

			repaint();
		}
	}


	@Override
	public void mouseMoved(MouseEvent pEvent) {
	}

	/**
	 * Ermittelt den Punkt, in dem die Maus geklickt wurde.
	 * 
	 * @param iMousePositionX X-Koordinate, an der die Maus geklickt wurde.
	 * @return Nummer, die den Farbpunkt im ColorGradient
	 * repräsentiert, in dem geklickt wurde:
	 * <ul>
	 * 		<li>-1: Es wurde nicht in einen
	 * schon existierenden Farbpunkt geklickt.</li>
	 * 		<li>[0 ; ColorGradient.getColorPointNum()): Es wurde in einen existierenden 
	 * Farbpunkt geklickt.</li>
	 * </ul>
	 */
	private int findSelectedColorPoint(int iMousePositionX) {
		// Breite und Hoehe der Komponente bestimmen:
		int iWidth = getWidth();
		// The hit zone is iHeight/4 to each side of the point, which matches the painted marker;
		// the first match wins where markers overlap.
		int iHeight = getHeight();

		// Das Quadrat ist halb so gross wie die Komponente:
		int iOffset = iHeight/4;

		// Nun fuer jeden Punkt in dem ColorGradient ...
		for (int iColorId = 0; iColorId < m_pColorGradient.getColorPointNum(); iColorId++) {
			// Ermittle dessen Position in Pixel:
			int iPosition = (int)(iWidth * m_pColorGradient.getPositionOfColorPoint(iColorId));
			
			// Liegt der Mausklick auf diesem Punkt?
			if ((iMousePositionX >= (iPosition - iOffset))
					&& (iMousePositionX <= (iPosition + iOffset))) {
				return iColorId;
			}
		}
		
		// Nix gefunden ...
		return -1;
	}
	
	/**
	 * Diese Methode wird von {@link JPanelWithListener} aufgerufen, um den
	 * geaenderten Farbverlauf diesem Listener mitzuteilen.
	 * 
	 * @param pListener Der ColorGradientPanelListener, dem die Aenderung mitgeteilt werden soll.
	 */
	@Override
	protected void applyChangesToListener(IColorGradientPanelListener pListener) {
		pListener.colorGradientChanged(this);
	}
}
