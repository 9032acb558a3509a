package standard;

import java.awt.image.BufferedImage;

/**
 * Runs process() on a background thread and hands the resulting image to a listener.
 */
public abstract class ImageEffect implements Runnable {

  private Thread                   m_pThread;
  private volatile boolean         m_bRun       = true;
  private volatile boolean         m_bFinished  = false;
  private IImageEffectListener m_pListener;

  /**
   * A null result is never passed to the listener.
   */
  public abstract BufferedImage process() throws Exception;

  public void processAsThread( IImageEffectListener pListener ) {
    if( pListener == null ) {
      return;
    }
    // Clears the run flag so that process() can stop early, then busy-waits in 20 ms steps until
    // the old run has finished and delivered its result before starting a new thread.
    if( m_pThread != null ) {
      m_bRun = false;
      // wait, until the old thread is ready
      while( !m_bFinished ) {
        try {
          Thread.sleep( 20 );
        } catch( Exception e ) {}
      }
    }
    // Only now the listener changes, so the old run's result never reaches the new listener.
    m_pListener = pListener;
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
    // This is set after the listener is called, so a waiting processAsThread starts a new thread
    // only once the old one has delivered its result.
    try {
      if( bimResult != null ) {
        m_pListener.setEffectImage( bimResult );
      }
    } finally {
      m_bFinished = true;
    }
  }

}
