package gui;

import applications.GuiApplication;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Diese Klasse stellt Methoden bereit, die alle Effektpanels gemeinsam haben.
 *
 */
public class ImageEffectInternalFrame extends JInternalFrame implements InternalFrameListener
{

  private AbstractImageEffectPanel m_pPanel;

  private PropertiesInternalFrame m_pPropertiesFrame;

  private GuiApplication m_pGuiApplication;


  /**
   * Erzeugt ein Objekt dieses Frames.
   * @param sTitle Der Titel.
   * @param pPanel Das Effekt-Panel.
   * @param pPropertiesFrame Der Properties-Frame, dem das Properties-Panel des Effekts bekannt gemacht werden soll.
   * @param pGuiApplication Die GuiApplication, der mitgeteilt werden soll, welches Panel aktuell ist.
   */
  public ImageEffectInternalFrame(String sTitle, AbstractImageEffectPanel pPanel, PropertiesInternalFrame pPropertiesFrame, GuiApplication pGuiApplication)
  {
    // The four true flags make the frame resizable, closable, maximizable and iconifiable.
    super(sTitle, true, true, true, true);
    setLayout(new BorderLayout());
    m_pPanel = pPanel;
    add(m_pPanel, BorderLayout.CENTER);
    m_pPropertiesFrame = pPropertiesFrame;
    m_pGuiApplication = pGuiApplication;
    // The frame listens to itself so activation can publish its panel to the properties frame and
    // the application.
    addInternalFrameListener(this);
  }


  /**
   * Diese Methode liefert das aktuelle Ergebnisbild des hier gespeicherten Effekt-Panels.
   * @return Das aktuelle Ergebnisbild.
   * @throws NullPointerException -
   */
  public BufferedImage getCurrentEffectImage() throws NullPointerException
  {
    // A frame built without a panel fails here with its own message instead of a bare dereference.
    if (m_pPanel == null)
      throw new NullPointerException("No effect panel was specified!");

    return m_pPanel.getEffectImage();
  }


  /**
   * Fenster wird aktiviert.
   * @param e -
   */
  @Override
  public void internalFrameActivated(InternalFrameEvent e)
  {
    // Without a panel or properties frame, activation changes nothing, so the application keeps
    // the previously current panel.
    if (m_pPanel == null)
      return;
    if (m_pPropertiesFrame == null)
      return;
    // Bei der GUI-Anwendung und beim Eigenschaften-Frame das entsprechende Effekt-Frame bzw. Effekt-Panel bekannt machen:
    m_pPropertiesFrame.setPropertiesPanel(m_pPanel.getPropertiesPanel());
    // This runs after the properties panel is swapped; the application is not null-checked, so
    // passing null makes every activation throw here.
    m_pGuiApplication.setCurrentEffectPanel(this);
  }


  /**
   * Fenster wird geschlossen.
   * @param e -
   */
  @Override
  public void internalFrameClosed(InternalFrameEvent e)
  {
  }


  /**
   * Fenster wird geschlossen.
   * @param e -
   */
  @Override
  public void internalFrameClosing(InternalFrameEvent e)
  {
  }


  /**
   * Fenster wird deaktiviert.
   * @param e -
   */
  @Override
  public void internalFrameDeactivated(InternalFrameEvent e)
  {
  }


  /**
   * Fenster wird deikonifiziert.
   * @param e -
   */
  @Override
  public void internalFrameDeiconified(InternalFrameEvent e)
  {
  }


  /**
   * Fenster wird ikonifiziert.
   * @param e -
   */
  @Override
  public void internalFrameIconified(InternalFrameEvent e)
  {
  }


  /**
   * Fenster wird geöffnet.
   * @param e -
   */
  @Override
  public void internalFrameOpened(InternalFrameEvent e)
  {
  }

}
