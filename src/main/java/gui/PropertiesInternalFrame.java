package gui;

import applications.ISettingsListener;
import applications.Settings;
import applications.SettingsDialog;

import java.awt.Dimension;

import javax.swing.JInternalFrame;

/**
 * Frame für die Eigenschaften des aktuell gewählten Frames.
 *
 */
public class PropertiesInternalFrame extends JInternalFrame implements ISettingsListener
{

  private AbstractPropertiesPanel m_pPropertiesPanel;


  /**
   * Erzeugt ein neues Eigenschaften-Frame.
   * @param iWidth Die Breite.
   * @param iHeight Die Höhe.
   */
  public PropertiesInternalFrame(int iWidth, int iHeight)
  {
    // The title is set afterwards from the language file, so it follows the program language.
    super("", true, true, true, true);
    setTitle(SettingsDialog.getSettings().getLanguageProperties().getProperty("PropertyFrame.Title"));

    // Das Frame darf auf keinen Fall zu klein sein:
    if (iWidth < 100)
      iWidth = 100;
    // Both sides are raised to at least 100, so 40 x 300 becomes 100 x 300.
    if (iHeight < 100)
      iHeight = 100;
    setSize(new Dimension(iWidth, iHeight));

    // The frame cannot be closed, so the properties panel always has somewhere to appear.
    setClosable(false);

    m_pPropertiesPanel = null;
  }


  /**
   * Setzt den Panel für die Eigenschaften.
   * @param pPropertiesPanel Das Panel für die Eigenschaften.
   */
  public void setPropertiesPanel(AbstractPropertiesPanel pPropertiesPanel)
  {
    // Null is ignored, so the previously shown panel stays visible.
    if (pPropertiesPanel == null)
      return;
    // The old panel is removed first; otherwise both panels would be added and shown together.
    if (m_pPropertiesPanel != null)
       remove(m_pPropertiesPanel);
    m_pPropertiesPanel = pPropertiesPanel;
    add(m_pPropertiesPanel);
    repaint();
  }


  /**
   * Übernimmt neue Einstellungen.
   * @param pSettings Die neuen Einstellungen.
   */
  @Override
  public void applyNewSettings(Settings pSettings)
  {
    if (pSettings == null)
      return;

    setTitle(pSettings.getLanguageProperties().getProperty("PropertyFrame.Title"));
    // Only the currently shown panel receives the new settings; panels shown earlier are not
    // updated until they are shown again.
    if (m_pPropertiesPanel != null)
      m_pPropertiesPanel.applyNewSettings(pSettings);
  }
}
