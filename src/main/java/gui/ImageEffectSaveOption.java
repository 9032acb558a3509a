package gui;

import applications.LanguageProperties;

/**
 * Diese Klasse repräsentiert eine Option (mit boolschem Inhalt, also angewählt bzw. nicht angewählt),
 * die zusätzliche Informationen beim Abspeichern eines Bildes enthalten kann.
 *
 */
public class ImageEffectSaveOption
{

  private boolean m_bSelected;

  private String m_LabelKey;


  /**
   * Die Option wird erzeugt.
   * @param sLabelKey Der Schlüssel des Textes für die Oberfläche.
   * @param bDefaultSelected Standardwert.
   */
  public ImageEffectSaveOption(String sLabelKey, boolean bDefaultSelected)
  {
    m_LabelKey = sLabelKey;
    m_bSelected = bDefaultSelected;
  }


  /**
   * Der aktuelle Wahrheitswert.
   * @return Der aktuelle Wahrheitswert.
   */
  public boolean isSelected()
  {
    return m_bSelected;
  }


  /**
   * Das Label für die Oberfläche (mit der Sprachdatei des Gesamtprogramms).
   * @param pProps Die Sprachdatei.
   * @return Das Label.
   */
  public String getLabel(LanguageProperties pProps)
  {
    // Without language properties the raw key serves as the label, so a caller always gets some
    // text.
    if (pProps == null)
      return m_LabelKey;
    return pProps.getProperty(m_LabelKey);
  }


  /**
   * Der Schlüssel des Labels in der Sprachdatei.
   * @return Der Schlüssel.
   */
  public String getLabelKey()
  {
    return m_LabelKey;
  }


  /**
   * Ändert den Wahrheitswert.
   * @param bSelected Der neue Wahrheitswert.
   */
  public void setSelected(boolean bSelected)
  {
    m_bSelected = bSelected;
  }
}
