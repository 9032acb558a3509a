package standard;

import java.awt.image.BufferedImage;

/**
 * Runs process() on a background thread and hands the resulting image to a listener.
 */
public abstract class ImageEffect implements Runnable {

  private Thread                   m_pThread;
  private boolean                  m_bRun       = true;
  private boolean                  m_bFinished  = false;
  private IImageEffectListener m_pListener;

  /**
   * A null result is never passed to the listener.
   */
  public abstract BufferedImage process() throws Exception;

  public void processAsThread( IImageEffectListener pListener ) {
    if( pListener == null ) {
      return;
    }
    m_pListener = pListener;
    // Clears the run flag so that process() can stop early, then busy-waits in 20 ms steps until
    // the old run has finished before starting a new thread.
    if( m_pThread != null ) {
      m_bRun = false;
      // wait, until the old thread is ready
      while( !m_bFinished ) {
        try {
          Thread.sleep( 20 );
        } catch( Exception e ) {}
      }
    }
    m_pThread = new Thread( this );
    m_bFinished = false;
    m_bRun = true;
    m_pThread.start();
  }

  public abstract void setEffectParameters( EffectParameters newParameters );

  public abstract EffectParameters getEffectParameters();

  public boolean isRunning() {
    // This flag reflects only requests to stop, not whether a thread is actually alive.
    return m_bRun;
  }

  @Override
  public void run() {
    // Both flags were reset by processAsThread before this thread was started, so a call that
    // comes before this runs waits for it.
    BufferedImage bimResult = null;
    try {
      bimResult = process();
    } catch( Exception e ) {
      // A failed process() is only logged, and the listener gets no image.
      e.printStackTrace();
    }
    // This is set before the listener is called, so a waiting processAsThread can start a new
    // thread while the old one is still delivering its result.
    m_bFinished = true;
    if( bimResult != null ) {
      m_pListener.setEffectImage( bimResult );
    }
  }

}
