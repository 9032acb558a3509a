package standard;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * This class can be used as a video reader, provided that the video is available as a sequence of image files.
 */
public class ImageSequence implements IVideo {
    /**
     * Identifier for the bitmap file format.
     */
    public static final int FILE_TYPE_BMP=0;

    /**
     * Identifier for the jpg file format.
     */
    public static final int FILE_TYPE_JPG=1;

    /**
     * Identifier for the png file format.
     */
    public static final int FILE_TYPE_PNG=2;

    /**
     * When m_pFileNames is null, frames are located by joining this base name, the zero-padded
     * frame number and m_pFileType.
     */
    private String m_pBaseFileName;
    private String m_pFileType;
    private int    m_iStartFrame;
    private int    m_iEndFrame;
    /**
     * Count of frames; getFrame rejects any index at or above this value, so zero makes every
     * request return null.
     */
    private int    m_iFrameNumber;
    /**
     * Total digit count of the frame number including leading zeros, or -1 when the file names
     * carry the number unpadded.
     */
    private int    m_iNumberPositions;

    /**
     * When not null, this list takes priority over the base name pattern, and frame i is read from
     * entry i.
     */
    private Vector<String>	m_pFileNames;

    /**
     * This constructor enables instantiation of this class when the video is stored as a sequence of individual
     * image files. The name of each file consists of a base file name at the beginning and a sequence number (for
     * instance, 3-digit) at the end. For instance, the base file name could be "foobar00", the sequence numbers could
     * be "013", "014", or "015", and the file type extension could be "jpg". The file names in this example are
     * "foobar00013.jpg", "foobar00014.jpg", and "foobar00015.jpg". It is required that the sequence numbers are
     * ascending numbers without interruption.
     * @param pBaseName The base file name. The name can also contain path information.
     * @param iStartFrame The number of the first frame belonging to the video. This is usually 0 or 1, but could be
     * any other non-negative integer value.
     * @param iEndFrame The number of the last frame belonging to the video. The video must consist of at least one
     * frame, i.e. iEndFrame must be larger than or equal to iStartFrame.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     */
    public ImageSequence(String pBaseName, int iStartFrame, int iEndFrame, int iFileType)
    {
        m_pBaseFileName   = pBaseName;
        m_iStartFrame     = iStartFrame;
        m_iEndFrame       = iEndFrame;
        // Inclusive range, so frames 1 to 3 give 3 frames; iEndFrame below iStartFrame gives zero
        // or a negative count.
        m_iFrameNumber    = m_iEndFrame - m_iStartFrame + 1;

        m_pFileNames      = null;

        // Any identifier other than BMP or JPG falls through to png, so an unknown value does not
        // fail.
        if(iFileType==FILE_TYPE_BMP)
            m_pFileType=".bmp";
        else if(iFileType==FILE_TYPE_JPG)
            m_pFileType=".jpg";
        else
            m_pFileType=".png";

        // The first frame's file decides the naming scheme; only the start frame is probed, later
        // frames are assumed to follow.
        if((new File(m_pBaseFileName+m_iStartFrame+m_pFileType)).exists())
            m_iNumberPositions=-1;  // There are no leading zeros.
        else
        {
            String pTempItem="0";

            // Tries one to nine leading zeros; a base name of "img" with start frame 7 probes
            // "img07", "img007" and so on until a file exists.
            while(pTempItem.length()<10)
            {
                if((new File(m_pBaseFileName+pTempItem+m_iStartFrame+m_pFileType)).exists())
                    break;

                pTempItem+="0";
            }

            // No padded variant was found either, so the sequence is left empty with a frame count
            // of 0.
            if(pTempItem.length()>=10)
            {
                m_iStartFrame=0;
                m_iEndFrame=-1;
                m_iFrameNumber=0;
                return;
            }

            // Width of the number field as found on disk, for instance "00" plus "7" gives 3, so
            // frame 12 later becomes "012".
            m_iNumberPositions = pTempItem.length()+(""+m_iStartFrame).length();
        }
    }

    /**
     * This constructor can be used when an array list of image files is available. Basically, a video can be build
     * when an image file is added after the other. Although you will find only the keyword "video" in the name of this
     * class, still image and video are similar things. All that is missing is the information about the time.
     * @param pFileNames An array list containing the file names.
     */
    public ImageSequence(Vector<String> pFileNames)
    {
        m_pBaseFileName   = null;
        m_pFileType	  = null;
        m_iStartFrame	  = 0;
        m_iEndFrame	  = 0;

        // A null list yields an empty sequence rather than an exception.
        if(pFileNames==null)
        {
            m_pFileNames	 = null;
            m_iFrameNumber = 0;
            return;
        }

        // The caller's list is kept by reference, so later changes to it affect getFrame, although
        // the frame count stays as it was.
        m_pFileNames   = pFileNames;
        m_iFrameNumber = pFileNames.size();
    }

    /**
     * This constructor can be used when an array of image files is available. Basically, a video can be build when
     * an image file is added after the other. Although you will find only the keyword "video" in the name of this
     * class, still image and video are similar things. All that is missing is the information about the time.
     * @param pFiles An array containing the files.
     */
    public ImageSequence(File[] pFiles)
    {
        m_pBaseFileName   = null;
        m_pFileType	  = null;
        m_iStartFrame	  = 0;
        m_iEndFrame	  = 0;

        // Null or empty input gives a sequence of zero frames.
        if((pFiles==null)||(pFiles.length==0))
        {
            m_pFileNames	 = null;
            m_iFrameNumber = 0;
            return;
        }

        m_pFileNames = new Vector<String>();

        for(int iCounter=0;iCounter<pFiles.length;iCounter++)
            m_pFileNames.add(pFiles[iCounter].getAbsolutePath());

        m_iFrameNumber = pFiles.length;
    }

    /**
     * This constructor can be used when the selected file is the first or any other file of a sequence of files. The
     * current file will be part of the sequence, all other files (if existing) will be added automatically. Basically,
     * a video can be build when a list of image files is added after the other. Although you will find only the
     * keyword "video" in the name of this class, still image and video are similar things. All that is missing is the
     * information about the time.
     * @param pFile A file of a sequence of files.
     */
    public ImageSequence(File pFile)
    {
        m_pBaseFileName   = null;
        m_pFileType	  = null;
        m_iStartFrame	  = 0;
        m_iEndFrame	  = 0;

        // A missing or null file gives an empty sequence.
        if((pFile==null)||(!pFile.exists()))
        {
            m_pFileNames	 = null;
            m_iFrameNumber = 0;
            return;
        }

        String pAbsoluteFileName=pFile.getAbsolutePath();
        int iIndex=pAbsoluteFileName.length()-1;

        // Scans backwards past the extension to the last digit in the full path; the digits found
        // there are taken as the sequence number.
        while(!Character.isDigit(pAbsoluteFileName.charAt(iIndex)))
        {
            if((--iIndex)<0)
                break;
        }

        // No digit anywhere in the path, so the sequence is just this one file.
        if(iIndex<0)
        {
            m_pFileNames = new Vector<String>();
            m_pFileNames.add(pAbsoluteFileName);
            m_iFrameNumber = 1;
            return;
        }

        // Everything after the last digit, usually the extension, which is reused unchanged for
        // every following file.
        String pPostfix       = pAbsoluteFileName.substring(iIndex+1);
        int iNewIndex	  = iIndex-1;

        // Walks left over the whole run of digits; the run is bounded by the path's non-digit root
        // part.
        while(Character.isDigit(pAbsoluteFileName.charAt(iNewIndex)))
            iNewIndex--;

        String pNumber = pAbsoluteFileName.substring(iNewIndex+1,iIndex+1);
        String pPrefix = pAbsoluteFileName.substring(0,iNewIndex+1);
        int iTempIndex;

        try
        {
            // A digit run too long for an int makes parseInt throw, and the file is then treated
            // as a single frame.
            iTempIndex = Integer.parseInt(pNumber);
        }
        catch(Exception pE)
        {
            m_pFileNames = new Vector<String>();
            m_pFileNames.add(pAbsoluteFileName);
            m_iFrameNumber = 1;
            return;
        }

        int iPostitionNumber=pNumber.length();
        // A number counts as zero-padded only when it has more than one digit and starts with '0';
        // "0042" keeps width 4, while "42" is unpadded.
        boolean bLeadingZeros=(iPostitionNumber>1) ? true : false;

        if(pNumber.charAt(0)!='0')
            bLeadingZeros=false;

        m_pFileNames   = new Vector<String>();
        m_pFileNames.add(pAbsoluteFileName);

        // Only the files after the selected one are collected; any earlier numbers in the sequence
        // are not searched for.
        String pTempFileName = pPrefix+(iTempIndex+1)+pPostfix;

        if(bLeadingZeros)
        {
            String pTemp=""+(iTempIndex+1);

            // Pads back to the original width, so after "0099" comes "0100", and after "9999"
            // comes "10000" with no padding.
            while(pTemp.length()<iPostitionNumber)
                pTemp="0"+pTemp;

            pTempFileName=pPrefix+pTemp+pPostfix;
        }

        pFile = new File(pTempFileName);

        int iCounter=1;

        // Collects consecutive numbers until the first gap; a missing file ends the sequence even
        // if later ones exist.
        while(pFile.exists())
        {
            m_pFileNames.add(pTempFileName);
            iCounter++;

            pTempFileName = pPrefix+(iCounter+iTempIndex)+pPostfix;

            if(bLeadingZeros)
            {
                String pTemp=""+(iCounter+iTempIndex);

                while(pTemp.length()<iPostitionNumber)
                    pTemp="0"+pTemp;

                pTempFileName=pPrefix+pTemp+pPostfix;
            }

            pFile=new File(pTempFileName);
        }

        m_iFrameNumber = m_pFileNames.size();
    }

    @Override
    public int getFrameNumber()
    {
        return m_iFrameNumber;
    }

    /**
     * This method returns one buffered image from the video, identified by its number. If there is any problem
     * with the image, or if the input parameter is invalid, null is returned.
     * @param iFrameNumber The frame number. It must be a non-negative number that is less than the frame number of
     * the video.
     * @return The requested buffered image, or null.
     */
    @Override
    public BufferedImage getFrame(int iFrameNumber)
    {
        // Out-of-range indexes give null instead of an exception, as do unreadable files further
        // down.
        if(iFrameNumber<0)
            return null;

        if(iFrameNumber>=m_iFrameNumber)
            return null;

        BufferedImage pImage = null;
        String        pFileName;

        if(m_pFileNames==null)
        {
            // Turns the zero-based index into the on-disk number by adding the start frame.
            String pNumber=""+(iFrameNumber+m_iStartFrame);

            if(m_iNumberPositions!=-1)
            {
                while(pNumber.length()<m_iNumberPositions)
                    pNumber="0"+pNumber;
            }

            pFileName=m_pBaseFileName+pNumber+m_pFileType;
        }
        else
            pFileName=m_pFileNames.get(iFrameNumber);

        try
        {
            // ImageIO.read returns null without throwing when no reader handles the format, so
            // null can come back without a message.
            pImage = ImageIO.read(new File(pFileName));
        }
        catch(Exception pE)
        {
            System.out.println("Image "+iFrameNumber+" ("+pFileName+") could not be read!");
            pE.printStackTrace();
        }

        return pImage;
    }

    /**
     * This static method can be used to save a resulting image as an individual file. For this, an image index is
     * required (a non-negative number) that is used to generate the file name. It consists of the given base file
     * name and the index as a part of the name. The file type is determined by iFileType. The length of the file
     * name and the designation as part of the file name are automatically set by this method.
     * @param pImage The image to be saved as a file.
     * @param iIndex The index of the image.
     * @param pBaseFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false is
     * returned.
     */
    public static boolean saveImage(BufferedImage pImage, int iIndex, String pBaseFileName, int iFileType)
    {
        if(iIndex<0)
            return false;

        String pFileType;

        // The extension also serves as the ImageIO format name, so the two always agree.
        if(iFileType==FILE_TYPE_BMP)
            pFileType="bmp";
        else if(iFileType==FILE_TYPE_JPG)
            pFileType="jpg";
        else
            pFileType="png";

        try
        {
            ImageIO.write(pImage,pFileType,new File(pBaseFileName+iIndex+"."+pFileType));
        }
        catch(Exception pE)
        {
            System.out.println("Image "+iIndex+" could not be saved!");
            pE.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * This static method can be used to save an image as a file. The type of the file is either taken from a file name
     * postfix or - in the missing case or if the postfix is not allowed - the file type is "png".
     * @param pImage The image to be saved as a file.
     * @param pFile The file vehicle to be used for the save process.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false is
     * returned.
     */
    public static boolean saveImage(BufferedImage pImage, File pFile)
    {
        if(pImage==null)
            return false;

        if(pFile==null)
            return false;

        String pAbsoluteFileName   = pFile.getAbsolutePath();
        // Takes the last three characters as the type, so "a.jpeg" is not matched and gets ".png"
        // appended; a path shorter than three characters would throw.
        String pEnd		   = pAbsoluteFileName.substring(pAbsoluteFileName.length()-3).toLowerCase();
        boolean bTypeAllowed=false;

        if(pEnd.equals("png"))
            bTypeAllowed=true;

        if(pEnd.equals("gif"))
            bTypeAllowed=true;

        if(pEnd.equals("jpg"))
            bTypeAllowed=true;

        // Unmatched endings are not replaced; ".png" is appended, so "x.bmp" is written as
        // "x.bmp.png".
        if(!bTypeAllowed)
        {
            pAbsoluteFileName+=".png";
            pEnd="png";
            pFile = new File(pAbsoluteFileName);
        }

        try
        {
            // The JPEG writer takes no alpha channel, so it is dropped before such an image is written.
            if(pEnd.equals("jpg") && pImage.getColorModel().hasAlpha())
            {
                BufferedImage pRGBImage = new BufferedImage(pImage.getWidth(), pImage.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D pGraphics = pRGBImage.createGraphics();
                pGraphics.drawImage(pImage, 0, 0, null);
                pGraphics.dispose();
                pImage = pRGBImage;
            }
            // write returns false when no writer takes the image.
            return ImageIO.write(pImage,pEnd,pFile);
        }
        catch(Exception pE)
        {
            pE.printStackTrace();
            return false;
        }
    }

    /**
     * This static method can be used to save an image as an individual file. At the end, a sequence index (a
     * non-negative number) is appended. The file type is determined by iFileType. The designation as part of the
     * file name is automatically set by this method.
     * @param pImage The image to be saved as a file.
     * @param iCurrentIndex The index of the current image.
     * @param pBaseFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @param iLastIndex The index of the last image of the sequence.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false is
     * returned.
     */
    public static boolean saveImageWithLeadingZeros(BufferedImage pImage, int iCurrentIndex, String pBaseFileName, int iFileType, int iLastIndex)
    {
        if(iCurrentIndex>iLastIndex)
            return false;

        if(iCurrentIndex<0)
            return false;

        String pIndexCurrent = iCurrentIndex+"";
        String pIndexLast    = iLastIndex+"";
        int iCurrentNumberDigits = pIndexCurrent.length();
        int iLastNumberDigits    = pIndexLast.length();
        // Inserts zeros between the base name and the index so every index has as many digits as
        // iLastIndex; with a last index of 250, index 7 becomes "007".
        int iNumberLeadingZeros  = iLastNumberDigits - iCurrentNumberDigits;

        for(int iCounter=0;iCounter<iNumberLeadingZeros;iCounter++)
            pBaseFileName+="0";

        return saveImage(pImage,iCurrentIndex,pBaseFileName,iFileType);
    }

    /**
     * This static method can be used to combine two images in order to generate a final image that is suitable to
     * be inserted into a avi file. At first, the two frames are combined to form one external frame. For this, the
     * second image is appended to the right of the first image. The final image should serve later as the frame for
     * a video. Together with other images, it is possible to save parts of a processing algorithm. One image could
     * contain the buffered input data, and the other image could contain the buffered output data. This way, it is
     * possible to track down errors in the processing: one can realize what happened when the input data was
     * processed. Moreover, the work of different algortihms can be compared. The image is subsequently saved as a file.
     * For each saved image, a frame number (a non-negative number) will be added at the end of the file name. The file
     * type is determined by iFileType. The designation as part of the file name is automatically set by this method.
     * @param pImage1 The first image.
     * @param pImage2 The second image.
     * @param iCurrentIndex The frame number of the saved output image.
     * @param pFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false is
     * returned.
     */
    public static boolean combineAndSaveTwoImages(BufferedImage pImage1, BufferedImage pImage2, int iCurrentIndex, String pFileName, int iFileType)
    {
        if((pImage1==null)||(pImage2==null))
        {
            System.out.println("[Frame "+iCurrentIndex+"]: The images could not be combined!");
            return false;
        }

        int iWidth1   = pImage1.getWidth();
        int iHeight1  = pImage1.getHeight();
        // The canvas is twice the first image's size; the second image is drawn at the first
        // image's width and is clipped or leaves black space if its size differs.
        int iWidthAll = 2*iWidth1;

        // TYPE_INT_RGB drops any alpha channel, so transparent areas come out black.
        BufferedImage pImageFinal = new BufferedImage(iWidthAll,iHeight1,BufferedImage.TYPE_INT_RGB);
        Graphics2D    pGraPar     = pImageFinal.createGraphics();

        pGraPar.drawImage(pImage1,0,0,null);
        pGraPar.drawImage(pImage2,iWidth1,0,null);

        return saveImage(pImageFinal,iCurrentIndex,pFileName,iFileType);
    }

    /**
     * This static method can be used to combine two images in order to generate a final image that is suitable to
     * be inserted into a avi file. At first, the two frames are combined to form one external frame. For this, the
     * second image is appended to the right of the first image. The final image should serve later as the frame for
     * a video. Together with other images, it is possible to save parts of a processing algorithm. One image could
     * contain the buffered input data, and the other image could contain the buffered output data. This way, it is
     * possible to track down errors in the processing: one can realize what happened when the input data was
     * processed. Moreover, the work of different algortihms can be compared. The image is subsequently saved as a file.
     * For each saved image, a frame number (a non-negative number) will be added at the end of the file name. Leading
     * zeros in the frame number are added to obtain always the same total length of the frame number, as defined by
     * iLastIndex. The file type is determined by iFileType. The designation as part of the file name is automatically
     * set by this method.
     * @param pImage1 The first image.
     * @param pImage2 The second image.
     * @param iCurrentIndex The frame number of the saved output image.
     * @param pFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @param iLastIndex The last index to be used.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false
     * is returned.
     */
    public static boolean combineAndSaveTwoImagesWithLeadingZeros(BufferedImage pImage1, BufferedImage pImage2, int iCurrentIndex, String pFileName,
                                                                  int iFileType, int iLastIndex)
    {
        if(iCurrentIndex>iLastIndex)
            return false;

        if(iCurrentIndex<0)
            return false;

        String pIndexCurrent = iCurrentIndex+"";
        String pIndexLast    = iLastIndex+"";
        int iCurrentNumberDigits = pIndexCurrent.length();
        int iLastNumberDigits    = pIndexLast.length();
        // Same padding rule as saveImageWithLeadingZeros: index 7 with a last index of 1000 gets
        // three zeros.
        int iNumberLeadingZeros  = iLastNumberDigits - iCurrentNumberDigits;

        for(int iCounter=0;iCounter<iNumberLeadingZeros;iCounter++)
            pFileName+="0";

        return combineAndSaveTwoImages(pImage1,pImage2,iCurrentIndex,pFileName,iFileType);
    }

    /**
     * This static method can be used to combine four images in order to generate a final image that is suitable to
     * be inserted into a avi file. At first, the four frames are combined to form one external frame. For this, the
     * first image is placed at the upper left corner, the second image is placed at the upper right corner, the third
     * image is placed at the lower left corner, and the fourth image is placed at the lower right corner. The final
     * image should serve later as the frame for a video. Together with other images, it is possible to save parts of
     * a processing algorithm. One image could contain the buffered input data, another image could contain the
     * intermediate results, and the remaining two images could contain the buffered output data. This way, it is
     * possible to track down errors in the processing: one can realize what happened when the input data was
     * processed. Moreover, the work of different algortihms can be compared. The image is subsequently saved as a file.
     * For each saved image, a frame number (a non-negative number) will be added at the end of the file name. The file
     * type is determined by iFileType. The designation as part of the file name is automatically set by this method.
     * @param pImage1 The first image.
     * @param pImage2 The second image.
     * @param pImage3 The third image.
     * @param pImage4 The fourth image.
     * @param iCurrentIndex The frame number of the saved output image.
     * @param pFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false is
     * returned.
     */
    public static boolean combineAndSaveFourImages(BufferedImage pImage1, BufferedImage pImage2, BufferedImage pImage3,
                                                   BufferedImage pImage4, int iCurrentIndex, String pFileName, int iFileType)
    {
        if((pImage1==null)||(pImage2==null)||(pImage3==null)||(pImage4==null))
        {
            System.out.println("[Frame "+iCurrentIndex+"]: The images could not be combined!");
            return false;
        }

        int iWidth    = pImage1.getWidth();
        int iHeight   = pImage1.getHeight();
        int iWidthAll = 2*iWidth;

        // A 2x2 grid sized from the first image; the other three images are placed at its width
        // and height offsets whatever their own sizes.
        BufferedImage pImageFinal = new BufferedImage(iWidthAll,2*iHeight,BufferedImage.TYPE_INT_RGB);
        Graphics2D    pGraPar     = pImageFinal.createGraphics();

        pGraPar.drawImage(pImage1,0,0,null);
        pGraPar.drawImage(pImage2,iWidth,0,null);
        pGraPar.drawImage(pImage3,0,iHeight,null);
        pGraPar.drawImage(pImage4,iWidth,iHeight,null);

        return saveImage(pImageFinal,iCurrentIndex,pFileName,iFileType);
    }

    /**
     * This static method can be used to combine four images in order to generate a final image that is suitable to
     * be inserted into a avi file. At first, the four frames are combined to form one external frame. For this, the
     * first image is placed at the upper left corner, the second image is placed at the upper right corner, the third
     * image is placed at the lower left corner, and the fourth image is placed at the lower right corner. The final
     * image should serve later as the frame for a video. Together with other images, it is possible to save parts of
     * a processing algorithm. One image could contain the buffered input data, another image could contain the
     * intermediate results, and the remaining two images could contain the buffered output data. This way, it is
     * possible to track down errors in the processing: one can realize what happened when the input data was
     * processed. Moreover, the work of different algortihms can be compared. The image is subsequently saved as a file.
     * For each saved image, a frame number (a non-negative number) will be added at the end of the file name. Leading
     * zeros in the frame number are added to obtain always the same total length of the frame number, as defined by
     * iLastIndex. The file type is determined by iFileType. The designation as part of the file name is automatically
     * set by this method.
     * @param pImage1 The first image.
     * @param pImage2 The second image.
     * @param pImage3 The third image.
     * @param pImage4 The fourth image.
     * @param iCurrentIndex The frame number of the saved output image.
     * @param pFileName The base file name to be used for generating the final file name.
     * @param iFileType The identifier for the file type. It must be one of the values FILE_TYPE_BMP, FILE_TYPE_JPG,
     * or FILE_TYPE_PNG.
     * @param iLastIndex The last index to be used.
     * @return If the saving of the image was successful, the value true is returned. If any problem happens, false
     * is returned.
     */
    public static boolean combineAndSaveFourImagesWithLeadingZeros(BufferedImage pImage1, BufferedImage pImage2, BufferedImage pImage3,
                                                                   BufferedImage pImage4, int iCurrentIndex, String pFileName, int iFileType, int iLastIndex)
    {
        if(iCurrentIndex>iLastIndex)
            return false;

        if(iCurrentIndex<0)
            return false;

        String pIndexCurrent = iCurrentIndex+"";
        String pIndexLast    = iLastIndex+"";
        int iCurrentNumberDigits = pIndexCurrent.length();
        int iLastNumberDigits    = pIndexLast.length();
        // Zero count equals the digit difference, so indexes of equal length to iLastIndex get no
        // padding.
        int iNumberLeadingZeros  = iLastNumberDigits - iCurrentNumberDigits;

        for(int iCounter=0;iCounter<iNumberLeadingZeros;iCounter++)
            pFileName+="0";

        return combineAndSaveFourImages(pImage1,pImage2,pImage3,pImage4,iCurrentIndex,pFileName,iFileType);
    }
}
