package gui;

import applications.Settings;

import color.ColorTransition;
import color.GrayscaleReduction;
import color.NoiseGenerator;

import drawing.BrickTexture;
import drawing.Network;

import gui.color.ColorTransitionPropertiesPanel;
import gui.color.GrayscaleReductionPropertiesPanel;
import gui.color.NoiseGeneratorPropertiesPanel;
import gui.drawing.BrickTexturePropertiesPanel;
import gui.drawing.NetworkPropertiesPanel;
import gui.transformation.ImageResizePropertiesPanel;
import gui.transparency.ImageTransitionPropertiesPanel;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import standard.EffectParameters;
import standard.IImageEffectListener;
import standard.ImageEffect;

import transformation.ImageResize;

import transparency.ImageTransition;

/**
 * Diese Klasse stellt ein fertiges Standardpanel für die Anzeigen von Effekt-Ergebnissen drastisch vereinfacht zur Verfügung,
 * da hier viele Bestandteile fest integriert sind und außerdem schon mehrere Methoden vorhanden sind, die nicht überschrieben werden müssen.
 *
 */
public class SimpleImageEffectPanel extends AbstractImageEffectPanel implements IZoomPanelListener, ComponentListener, IImageEffectListener
{

  /**
   * Der Effekt.
   */
  private ImageEffect m_pImageEffect;

  /**
   * Das Ergebnisbild des Effekts.
   */
  private BufferedImage m_pImage;

  /**
   * Der Eigenschaften-Panel.
   */
  private AbstractPropertiesPanel m_pPropertiesPanel;

  /**
   * Dies Image-Icons, in dem das Bild gespeichert ist.
   */
  private ImageIcon m_pImageIcon;

  /**
   * Ein Scrollpane für das Bild, falls dieses größer als der Ergebnisanzeigebereich ist.
   */
  private JScrollPane m_pScrollPane;

  /**
   * Ein Panel, das die Zoom-Funktionalität übernimmt.
   */
  private ZoomPanel m_pZoomPanel;

  /**
   * true, wenn sich das Bild an die Breite anpassen soll, sobald die Größe der View-Area geändert wird.
   */
  private boolean m_bFitWidth;

  /**
   * true, wenn sich das Bild an die Höhe anpassen soll, sobald die Größe der View-Area geändert wird.
   */
  private boolean m_bFitHeight;


  /**
   * Der Vergrößerungs- bzw. Verkleinerungsfaktor des Bildes.
   */
  private double m_dZoomFactor;


  /**
   * Erzeugt einen neuen Ergebnismonitor für einen beliebigen Effekt.
   * @param pImageEffect Der Effekt.
   */
  public SimpleImageEffectPanel(ImageEffect pImageEffect)
  {
    m_pImageEffect = pImageEffect;
    m_pImage = null;

    // Den Eigenschaften-Panel der jeweiligen Effekte auswählen (Verknüpfen der Effektklasse mit der Klasse für die Einstellungen):
    if (m_pImageEffect instanceof GrayscaleReduction)
      m_pPropertiesPanel = new GrayscaleReductionPropertiesPanel();
    else if (m_pImageEffect instanceof Network)
      m_pPropertiesPanel = new NetworkPropertiesPanel();
    else if (m_pImageEffect instanceof BrickTexture)
      m_pPropertiesPanel = new BrickTexturePropertiesPanel();
    else if (m_pImageEffect instanceof ColorTransition)
      m_pPropertiesPanel = new ColorTransitionPropertiesPanel();
    else if (m_pImageEffect instanceof NoiseGenerator)
      m_pPropertiesPanel = new NoiseGeneratorPropertiesPanel();
    else if (m_pImageEffect instanceof ImageResize)
      m_pPropertiesPanel = new ImageResizePropertiesPanel();
    else if (m_pImageEffect instanceof ImageTransition)
      m_pPropertiesPanel = new ImageTransitionPropertiesPanel();
    else
      m_pPropertiesPanel = null;
    // Effects without a known properties panel get null here, and the properties frame then keeps
    // its previous panel.
    if (m_pPropertiesPanel != null)
      m_pPropertiesPanel.addPropertiesPanelListener(this);

    // Der Inhalt des Panels:

    setLayout(new BorderLayout());

    // (i) Das Zoom-Panel (Reglung der Bildvergrößerung/-verkleinerung):
    m_pZoomPanel = new ZoomPanel();
    // Zoom requests arrive through setZoomFactor, setFitWidth and setFitHeight on this panel.
    m_pZoomPanel.addPanelListener(this);
    add(m_pZoomPanel, BorderLayout.SOUTH);

    // (ii) Das Panel, das das Bild anzeigt:
    m_pImageIcon = new ImageIcon();
    // This label is replaced in repaintZoomedImage whenever a new zoomed image is ready.
    m_pScrollPane = new JScrollPane(new JLabel(m_pImageIcon));
    add(m_pScrollPane, BorderLayout.CENTER);

    // Die Werte in den Attributen einstellen und die entsprechenden Listener anmelden:
    m_bFitWidth = false;
    m_bFitHeight = false;
    m_dZoomFactor = 1.0d;
    // With this, resizing the panel keeps the image fitted while a fit mode is on.
    addComponentListener(this);

    // Den Effekt starten:
    m_pImageEffect.processAsThread(this);
  }



  /**
   * Diese Methode setzt die Effektparameter.
   * @param pParams Die Effektparameter.
   */
  @Override
  public void setEffectParameters(EffectParameters pParams)
  {
    // Null parameters are ignored, so no restart is started.
    if (pParams == null)
      return;
    if (m_pImageEffect == null)
      return;

    // Die Effektparameter im jeweiligen Effekt setzen:
    m_pImageEffect.setEffectParameters(pParams);

    // Den Effekt mit den neuen Einstellungen neu starten:
    m_pImageEffect.processAsThread(this);
  }


  /**
   * Diese Methode liefert die Einstellungen für den jeweiligen Effekt.
   * @return Die Effekteinstellungen.
   */
  @Override
  public EffectParameters getEffectParameters()
  {
    // Unlike setEffectParameters there is no null check on the effect here.
    return m_pImageEffect.getEffectParameters();
  }


  /**
   * Diese Methode liefert den Panel, über den die Eigenschaften des Effekts beeinflusst werden können.
   * @return Der Eigenschaften-Panel.
   */
  @Override
  public AbstractPropertiesPanel getPropertiesPanel()
  {
    return m_pPropertiesPanel;
  }


  /**
   * Diese Methode liefert das Ergebnisbild des Effekts.
   * @return Das Ergebnisbild.
   */
  @Override
  public BufferedImage getEffectImage()
  {
    return m_pImage;
  }



  /**
   * Diese Methode muss per Polymorphie überschrieben werden,
   * um die kontextabhängige Interaktion mit dem Bild durchführen zu können.
   * @param pGraphDev Der Grafikkontext, auf den die Interaktion gezeichnet wird.
   */
  protected void drawInteraction(Graphics2D pGraphDev)
  {
    // Hier muss nichts getan werden.
  }


  /**
   * Fenster wird versteckt.
   * @param e -
   */
  @Override
  public void componentHidden(ComponentEvent e)
  {
  }


  /**
   * Fenster wird verschoben.
   * @param e -
   */
  @Override
  public void componentMoved(ComponentEvent e)
  {
  }


  /**
   * Fenster wird vergrößert.
   * @param e -
   */
  @Override
  public void componentResized(ComponentEvent e)
  {
    // Both fit methods also reset the other flag, so at most one of the two branches has any
    // effect.
    if (m_bFitWidth)
      setFitWidth();
    if (m_bFitHeight)
      setFitHeight();
  }


  /**
   * Fenster wird sichtbar gemacht.
   * @param e -
   */
  @Override
  public void componentShown(ComponentEvent e)
  {
  }


  /**
   * Die Anfragen des Zoompanels werden abgearbeitet.
   * @param dZoomFactor Die gewünschte Verkleinerung/Vergrößerungsrate.
   */
  @Override
  public void setZoomFactor(double dZoomFactor)
  {
    // Choosing an explicit zoom factor ends both fit modes.
    zoomImage(dZoomFactor);
    m_bFitWidth = false;
    m_bFitHeight = false;
  }


  /**
   * Die Anfragen des Zoompanels werden abgearbeitet.
   */
  @Override
  public void setFitWidth()
  {
    // Solange noch kein Ergebnisbild vorliegt, gibt es nichts anzupassen:
    if (m_pImage == null)
      return;
    // The viewport width is divided by the image width; a 600 wide viewport and a 1200 wide image
    // give 0.5.
    zoomImage((double)m_pScrollPane.getViewport().getWidth() / m_pImage.getWidth());
    m_bFitWidth = true;
    m_bFitHeight = false;
  }


  /**
   * Die Anfragen des Zoompanels werden abgearbeitet.
   */
  @Override
  public void setFitHeight()
  {
    // Solange noch kein Ergebnisbild vorliegt, gibt es nichts anzupassen:
    if (m_pImage == null)
      return;
    // A 300 high viewport and a 100 high image give a factor of 3.0.
    zoomImage((double)m_pScrollPane.getViewport().getHeight() / m_pImage.getHeight());
    m_bFitWidth = false;
    m_bFitHeight = true;
  }


  /**
   * Diese Methode setzt das Ergebnisbild, das nun angezeigt werden soll.
   * @param pImage Das neue Ergebnisbild.
   */
  @Override
  public void setEffectImage(BufferedImage pImage)
  {
    // The image comes from the effect's callback and is shown at the current zoom factor.
    m_pImage = pImage;
    repaintZoomedImage();
  }


  /**
   * Neue Einstellungen werden an nachgeordnete Panels weitergeleitet.
   * @param pSettings Die neuen Einstellungen.
   */
  @Override
  public void applyNewSettings(Settings pSettings)
  {
    m_pZoomPanel.applyNewSettings(pSettings);
  }


  /**
   * Diese Methode zeichnet das Ergebnisbild mit frei veränderbarer Vergrößerung.
   * @param dZoomFactor Der Vergrößerungsfaktor. Jeder Wert, der größer als Null ist, ist gestattet!
   */
  private void zoomImage(final double dZoomFactor)
  {
    // Zero or negative factors are ignored and the old factor stays; a viewport not yet laid out
    // has width 0 and ends up here.
    if (dZoomFactor <= 0.0d)
      return;

    m_dZoomFactor = dZoomFactor;
    repaintZoomedImage();
  }


  /**
   * Diese Methode zeichnet das Bild mit all jenen Filtern neu, die für die Interpolation beim Vergrößern/Verkleinern zuständig sind.
   */
  private void repaintZoomedImage()
  {
    // Before the effect delivers its first image there is nothing to draw.
    if (m_pImage == null)
      return;

    // Das zu bestimmende Bild:
    BufferedImage pZoomedImage;

    // Die Größe des zu bestimmenden Bildes ergibt sich aus der Größe des Bildes mit dem Vergrößerungsfaktor:
    int iWidth = (int)(m_pImage.getWidth() * m_dZoomFactor), iHeight = (int)(m_pImage.getHeight() * m_dZoomFactor);
    // Das neue Bild gemäß der neuen Größe anlegen:
    pZoomedImage = new BufferedImage(iWidth, iHeight, m_pImage.getType());

    // Nun muss das Bild auf den neuen Grafikkontext gezeichnet werden:
    Graphics2D pGraph = pZoomedImage.createGraphics();

    // Einstellen von Rendering-Hints (also von Interpolationsmöglichkeiten).
    // Diese bezeichnen Algorithmen, mit denen Bildqualität und Laufzeit beeinflusst werden:
    pGraph.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    // Bilinear interpolation and the quality hints favour image quality over speed.
    pGraph.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    pGraph.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // Das Bild wird direkt mit der Vergrößerung/Verkleinerung gezeichnet:
    pGraph.drawImage(m_pImage, 0, 0, iWidth, iHeight, null);
    pGraph.dispose();

    // Der Image-Icon der Anzeige enthält nun natürlich das gerade bestimmte Bild
    m_pImageIcon.setImage(pZoomedImage);
    // A fresh label is set so the scroll pane takes the new size of the zoomed image.
    m_pScrollPane.setViewportView(new JLabel(m_pImageIcon));
  }

}
