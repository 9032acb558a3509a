package standard;

import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * @brief This class is the abstract class of all video effects. Every video
 * effect inherits from this class.
 */
public abstract class VideoEffect extends ThreadEventManager 
        implements Runnable {

    /***********************************************************************/
    /***********************************************************************/
    /*                              Variables                              */
    /***********************************************************************/
    /***********************************************************************/

    /** All attached video effect listeners. */
    private Vector<IVideoEffectListener>    m_pVideoEffectListeners     = null;

    /** The abort boolean flag. */
    private volatile boolean                m_bAbort;

    /** The video data. */
    private IVideo                          m_pVideo;

    /** The current frame position of the effect. */
    private int                             m_iPosition;

    /** The current effect image frame. */
    private BufferedImage                   m_pCurrentEffectImage;


    /***********************************************************************/
    /***********************************************************************/
    /*                   listeners - add/remove methods                    */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Adds a new video effect listener to the listener list.
     *
     * @param listener The new video effect listener.
     */
    public void addVideoEffectListener(IVideoEffectListener listener) {

        // check if listener is invalid
        if(listener == null)
            return;

        // check if listener vector does not exist
        if(m_pVideoEffectListeners == null)
            m_pVideoEffectListeners  = new Vector<>();

        // add the listener
        m_pVideoEffectListeners.add(listener);
        // Every video effect listener is also registered as a thread listener, so it gets
        // progress, ended and interrupted events as well as frame events. Both lists must be kept
        // in step when adding or removing.
        this.addThreadListener(listener);

    }

    /**
     * @brief Adds a new video effect listener to the listener list at the
     * specified position.
     *
     * @param listener The new video effect listener.
     * @param position The position where the listener should be added.
     */
    public void addVideoEffectListener(IVideoEffectListener listener,
            int position) {

        // valid listener?
        if(listener == null)
            return;

        // check if listener vector does not exist
        if(m_pVideoEffectListeners == null)
            m_pVideoEffectListeners  = new Vector<>();

        // invalid position?
        if(position < 0) {
            // call other version of the method
            addVideoEffectListener(listener);
            // A negative position falls back to appending to both lists.
            return;
        }

        // invalid position?
        if(position > m_pVideoEffectListeners.size()) {
            // call other version of the method
            addVideoEffectListener(listener);
            // An index equal to size() is a valid append for Vector.add(index, e), so only larger
            // positions are redirected.
            return;
        }

        // add the listener
        m_pVideoEffectListeners.add(position, listener);
        // The same position is used in the thread listener list. That list may also hold plain
        // thread listeners, so the two indices can refer to different places and the relative
        // order may differ between the lists.
        this.addThreadListener(listener, position);

    }

    /**
     * @brief Removes a video effect listener from the listener list.
     *
     * @param listener The video effect listener.
     */
    public void removeThreadListener(IVideoEffectListener listener) {

        // if listener list does not exist
        if(m_pVideoEffectListeners == null)
            return;
        
        // if listener is null
        if(listener == null)
            return;
        
        // remove the listener from the listener list
        m_pVideoEffectListeners.remove(listener);

        // remove even as thread listener
        super.removeThreadListener(listener);
        
    }

    /**
     * @brief Removes all video effect listeners from the listener list.
     */
    public void removeAllVideoEffectListeners() { 
        
        // if listener list does not exist
        if(m_pVideoEffectListeners == null)
            return;

        // remove all video effect listeners
        m_pVideoEffectListeners.removeAllElements();

        // remove all thread listeners too
        this.removeAllThreadListeners();

    }


    /***********************************************************************/
    /***********************************************************************/
    /*                               events                                */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Sends out events to all attached listeners if the image effect
     * frame has changed.
     *
     * @param image The current image.
     * @param position The current image frame position.
     * @param length Number of image frames of the video effect.
     */
    protected void fireSetCurrentVideoFrame(BufferedImage image, int position,
            int length) {

        // if listener list does not exist
        if(m_pVideoEffectListeners == null)
            return;

        // invalid image?
        if(image == null)
            return;

        // store current effect image
        m_pCurrentEffectImage = image;

        // send event to all listeners
        for(int i = 0; i < m_pVideoEffectListeners.size(); i++) {
            // The image is stored before notification so getCurrentFrame() returns it during and
            // after the callbacks. With no listeners or a null image, nothing is stored and the
            // previous frame stays current.
            m_pVideoEffectListeners.get(i).setCurrentVideoFrame(
                    m_pCurrentEffectImage, position, length);
        }

    }

    /**
     * @brief Sends out events to all attached listeners when the processing
     * is started.
     */
    protected void fireProcessingStarted() {

        // if listener list does not exist
        if(m_pVideoEffectListeners == null)
            return;

        // send event to all listeners
        for(int i = 0; i < m_pVideoEffectListeners.size(); i++) {
            // Nothing in this class calls this; a subclass's process() has to fire it itself
            // before sending frames.
            m_pVideoEffectListeners.get(i).processingStarted();
        }

    }

    /***********************************************************************/
    /***********************************************************************/
    /*                              methods                                */
    /***********************************************************************/
    /***********************************************************************/
    
    /**
     * @brief Sets the video data - input data.
     * 
     * @param video The video data to process.
     */
    public void setVideo(IVideo video) {
        
        // if video is null, return
        if(video == null)
            return;
        
        // set first frame position
        m_iPosition = 0;
        
        // set video data
        m_pVideo = video;
        
    }
    
    /**
     * @brief Returns the current image.
     * 
     * @return The current image. Top level main method needs to make sure to
     * deep copy the image because here we do not care what the caller does to
     * it!
     */
    public BufferedImage getCurrentFrame() {

        // invalid image?
        if(m_pCurrentEffectImage == null)
            return new BufferedImage(720, 576, BufferedImage.TYPE_INT_RGB);

        // return the current image
        return m_pCurrentEffectImage;

    }
    
    /**
     * @brief Returns the current frame position of the video effect.
     * 
     * @return The current frame position of the video effect.
     */
    public int getPosition() {
        
        // returns the current video effect position
        return m_iPosition;
        
    }
    
    /**
     * @brief Returns the video data.
     * 
     * @return The video data.
     */
    public IVideo getVideo() {
        
        // return the video
        return m_pVideo;
        
    }

    /**
     * @brief Return the abort state of the process.
     *
     * @return boolean True or false depending on the abort state. 
     */
    public boolean isVideoEffectAborted() { return m_bAbort; }

    /**
     * @brief Executes the thread run method.
     */
    @Override
    public void run() {

        // reset abort variable
        m_bAbort = false;

        // process
        this.process();

    }

    /**
     * @brief Aborts the current process.
     */
    public void abort() {

        // set the abort flag to abort the process
        m_bAbort = true;

    }

    /**
     * @brief Goes to the first frame of the video effect.
     */
    public void goToFirstFrame() {
        
        // invalid position
        if(m_iPosition == 0)
            return;
        
        // go to the first frame
        m_iPosition  = 0;
        
        // set current image null
        m_pCurrentEffectImage = null;
        
    }
    
    /**
     * @brief Goes to the last frame of the video effect.
     */
    public void goToLastFrame() {
        
        // invalid video
        if(m_pVideo == null)
            return;
        
        // invalid position
        if(m_iPosition == (m_pVideo.getFrameNumber()-1))
            return;
        
        // go to the last frame
        m_iPosition  = m_pVideo.getFrameNumber()-1;
        
        // set current image null
        m_pCurrentEffectImage = null;
        
    }
    
    /**
     * @brief Goes to the next frame of the video effect.
     */
    public void goToNextFrame() {
        
        // invalid video
        if(m_pVideo == null)
            return;
        
        // invalid position
        if(m_iPosition >= (m_pVideo.getFrameNumber()-1))
            return;
        
        // next frame
        m_iPosition++;
        
        // set current image null
        m_pCurrentEffectImage = null;
        
    }
    
    /**
     * @brief Goes to the previous frame of the video effect.
     */
    public void goToPreviousFrame() {
        
        // invalid video
        if(m_pVideo == null)
            return;
        
        // invalid position
        if(m_iPosition <= 0)
            return;
        
        // previous frame
        m_iPosition--;
        
        // set current image null
        m_pCurrentEffectImage = null;
        
    }


    /***********************************************************************/
    /***********************************************************************/
    /*                         virtual methods                             */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief The video effect process.
     */
    public abstract void process();
    
}
