/*
 * Static helpers that compute new pixel values for a BufferedImage: channel inversion, grayscale
 * by plain average, by weighted luminance or by color-space conversion, per-channel thresholding,
 * and quantization to fewer levels per channel. Most operations come in two forms: an in-place
 * variant that rewrites the given image, and a copy variant that returns a new image and leaves
 * the source unchanged. Pixel loops read and write packed ARGB ints through getRGB and setRGB.
 * Thresholding and quantization instead build a 256-entry lookup table and hand it to a LookupOp.
 * Every method treats a null image as a no-op and returns null where it has a result.
 */
package util.image;

import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.LookupOp;
import java.awt.image.LookupTable;
import java.awt.image.ShortLookupTable;

import standard.ImageEffect;

public class ImageTransformations {
	/**
	 * Erzeugt eine Kopie des Bildes.
	 * 
	 * @param sourceImg
	 *            Das Bild, von dem eine Kopie erzeugt werden soll.
	 * @return Das kopierte Bild.
	 */
	public static BufferedImage copyImage(BufferedImage sourceImg) {
		if (sourceImg == null) {
			return null;
		}

		BufferedImage tempImg;
		int tmp_iWidth = sourceImg.getWidth();
		int tmp_iHeight = sourceImg.getHeight();
		int tmp_iBufferedImageType = sourceImg.getType();

		// TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so such images are copied
		// into a plain RGB image, which has no alpha channel.
		if (tmp_iBufferedImageType == BufferedImage.TYPE_CUSTOM) {
			// Benutzerdefinierter Typ -> Standard verwenden
			tmp_iBufferedImageType = BufferedImage.TYPE_INT_RGB;
		}

		// Drawing the source at the origin into a fresh image of the same size produces an
		// independent copy; the graphics context is disposed right after to release its resources.
		tempImg = new BufferedImage(tmp_iWidth, tmp_iHeight,
				tmp_iBufferedImageType);
		Graphics2D tmp_Graphics = tempImg.createGraphics();
		tmp_Graphics.drawImage(sourceImg, 0, 0, null);
		tmp_Graphics.dispose();

		return tempImg;
	}

	/**
	 * Inverts every color channel in place as 255 minus its value and keeps alpha, e.g. ARGB
	 * 0xFF204060 becomes 0xFFDFBF9F.
	 */
	public static void invertImage(BufferedImage img) {
		if (img == null) {
			return;
		}

		int tmp_iWidth = img.getWidth();
		int tmp_iHeight = img.getHeight();
		int tmp_iInputValue;
		int tmp_iAlpha;
		int tmp_iRed;
		int tmp_iGreen;
		int tmp_iBlue;

		for (int tmp_iX = 0; tmp_iX < tmp_iWidth; tmp_iX++) {
			for (int tmp_iY = 0; tmp_iY < tmp_iHeight; tmp_iY++) {
				tmp_iInputValue = img.getRGB(tmp_iX, tmp_iY);
				// Each 8-bit channel is taken from the packed ARGB int by shifting and masking
				// with 0xFF, which also strips the sign bits that the arithmetic shift copies in
				// when alpha is above 127.
				tmp_iAlpha = (tmp_iInputValue >> 24) & 0xFF;
				tmp_iRed = 255 - ((tmp_iInputValue >> 16) & 0xFF);
				tmp_iGreen = 255 - ((tmp_iInputValue >> 8) & 0xFF);
				tmp_iBlue = 255 - ((tmp_iInputValue >> 0) & 0xFF);

				img.setRGB(tmp_iX, tmp_iY, (tmp_iAlpha << 24)
						| (tmp_iRed << 16) | (tmp_iGreen << 8) | tmp_iBlue);
			}
		}
	}

	/**
	 * Same inversion as invertImage, but written into a new TYPE_INT_RGB image, so the result is
	 * opaque even though the alpha byte is still packed into each pixel value.
	 */
	public static BufferedImage invertImageCopy(final BufferedImage srcImg) {
		if (srcImg == null) {
			return null;
		}

		int tmp_iWidth = srcImg.getWidth();
		int tmp_iHeight = srcImg.getHeight();
		int tmp_iInputValue;
		int tmp_iAlpha;
		int tmp_iRed;
		int tmp_iGreen;
		int tmp_iBlue;
		BufferedImage tmp_TargetImg = new BufferedImage(tmp_iWidth, tmp_iHeight,
				BufferedImage.TYPE_INT_RGB);

		for (int tmp_iX = 0; tmp_iX < tmp_iWidth; tmp_iX++) {
			for (int tmp_iY = 0; tmp_iY < tmp_iHeight; tmp_iY++) {
				tmp_iInputValue = srcImg.getRGB(tmp_iX, tmp_iY);
				tmp_iAlpha = (tmp_iInputValue >> 24) & 0xFF;
				tmp_iRed = 255 - ((tmp_iInputValue >> 16) & 0xFF);
				tmp_iGreen = 255 - ((tmp_iInputValue >> 8) & 0xFF);
				tmp_iBlue = 255 - ((tmp_iInputValue >> 0) & 0xFF);

				tmp_TargetImg.setRGB(tmp_iX, tmp_iY, (tmp_iAlpha << 24)
						| (tmp_iRed << 16) | (tmp_iGreen << 8) | tmp_iBlue);
			}
		}
		return tmp_TargetImg;
	}

	/*
	 * Konvertiere in ein Graustufenbild: Mittelwert aus Rot, Grün und Blau.
	 */
	public static void convertToGrayscaleImage(BufferedImage img) {
		if (img == null) {
			return;
		}
		int tmp_iWidth = img.getWidth();
		int tmp_iHeight = img.getHeight();
		int tmp_iInputValue;
		int tmp_iOutputValue;
		int tmp_iAlpha;
		int tmp_iRed;
		int tmp_iGreen;
		int tmp_iBlue;

		for (int tmp_iX = 0; tmp_iX < tmp_iWidth; tmp_iX++) {
			for (int tmp_iY = 0; tmp_iY < tmp_iHeight; tmp_iY++) {
				tmp_iInputValue = img.getRGB(tmp_iX, tmp_iY);
				tmp_iAlpha = (tmp_iInputValue >> 24) & 0xFF;
				tmp_iRed = (tmp_iInputValue >> 16) & 0xFF;
				tmp_iGreen = (tmp_iInputValue >> 8) & 0xFF;
				tmp_iBlue = (tmp_iInputValue >> 0) & 0xFF;

				// The three channels are averaged in floating point and truncated, e.g. red 10,
				// green 20, blue 31 give 61 / 3.0 = 20.33, stored as 20 in all three channels
				// while alpha is kept.
				tmp_iOutputValue = (int) ((tmp_iRed + tmp_iGreen + tmp_iBlue) / 3.0);

				if (tmp_iOutputValue > 255) {
					tmp_iOutputValue = 255;
				}
				if (tmp_iOutputValue < 0) {
					tmp_iOutputValue = 0;
				}

				img.setRGB(tmp_iX, tmp_iY, (tmp_iAlpha << 24)
						| (tmp_iOutputValue << 16) | (tmp_iOutputValue << 8)
						| tmp_iOutputValue);
			}
		}
	}

	/**
	 * Averages like convertToGrayscaleImage into a new TYPE_INT_RGB image and can be cancelled
	 * through the given effect; a null effect means the loop always runs to the end.
	 */
	public static BufferedImage convertToGrayscaleImageCopy(
			BufferedImage srcImg, final ImageEffect calledEffect) {
		if (srcImg == null) {
			return null;
		}

		int tmp_iWidth = srcImg.getWidth();
		int tmp_iHeight = srcImg.getHeight();
		int tmp_iInputValue;
		int tmp_iOutputValue;
		int tmp_iAlpha;
		int tmp_iRed;
		int tmp_iGreen;
		int tmp_iBlue;

		BufferedImage tmp_TargetImg = new BufferedImage(tmp_iWidth, tmp_iHeight,
				BufferedImage.TYPE_INT_RGB);

		for (int tmp_iX = 0; tmp_iX < tmp_iWidth; tmp_iX++) {
			for (int tmp_iY = 0; tmp_iY < tmp_iHeight; tmp_iY++) {
				tmp_iInputValue = srcImg.getRGB(tmp_iX, tmp_iY);
				tmp_iAlpha = (tmp_iInputValue >> 24) & 0xFF;
				tmp_iRed = (tmp_iInputValue >> 16) & 0xFF;
				tmp_iGreen = (tmp_iInputValue >> 8) & 0xFF;
				tmp_iBlue = (tmp_iInputValue >> 0) & 0xFF;

				tmp_iOutputValue = (int) ((tmp_iRed + tmp_iGreen + tmp_iBlue) / 3.0);

				if (tmp_iOutputValue > 255) {
					tmp_iOutputValue = 255;
				}
				if (tmp_iOutputValue < 0) {
					tmp_iOutputValue = 0;
				}

				tmp_TargetImg.setRGB(tmp_iX, tmp_iY, (tmp_iAlpha << 24)
						| (tmp_iOutputValue << 16) | (tmp_iOutputValue << 8)
						| tmp_iOutputValue);
			}

			// Abbruchanfrage? -> Effekt beendet?
			if ((calledEffect != null) && (calledEffect.isRunning() == false)) {
				// The effect is polled once per finished column, after all its rows; once it no
				// longer runs, the partly filled image is dropped and null tells the caller that
				// the conversion was aborted.
				return null;
			}
		}

		return tmp_TargetImg;
	}

	/**
	 * Lets a ColorConvertOp map the image from the sRGB to the gray color space, writing the
	 * result back into the same image.
	 */
	public static void convertToGrayscaleImage2(BufferedImage img) {
		if (img == null) {
			return;
		}

		ColorSpace CS_GRAY = ColorSpace
				.getInstance(ColorSpace.CS_GRAY);
		ColorSpace CS_sRGB = ColorSpace
				.getInstance(ColorSpace.CS_sRGB);
		ColorConvertOp GrayscaleConvert = new ColorConvertOp(CS_sRGB, CS_GRAY,
				null);
		GrayscaleConvert.filter(img, img);
	}

	public static BufferedImage convertToGrayscaleImage2Copy(BufferedImage srcImg) {
		if (srcImg == null) {
			return null;
		}

		ColorSpace CS_GRAY = ColorSpace
				.getInstance(ColorSpace.CS_GRAY);
		ColorSpace CS_sRGB = ColorSpace
				.getInstance(ColorSpace.CS_sRGB);
		ColorConvertOp GrayscaleConvert = new ColorConvertOp(CS_sRGB, CS_GRAY,
				null);
		// With a null destination the op creates the result image itself, so the source keeps its
		// colors.
		return GrayscaleConvert.filter(srcImg, null);
	}

	// Graustufen über gewichtete Luminanz aus Rot, Grün und Blau
	public static void convertToLuminanceImage(BufferedImage img) {
		if (img == null) {
			return;
		}
		int tmp_iWidth = img.getWidth();
		int tmp_iHeight = img.getHeight();
		int tmp_iInputValue;
		int tmp_iOutputValue;
		int tmp_iAlpha;
		int tmp_iRed;
		int tmp_iGreen;
		int tmp_iBlue;

		for (int tmp_iX = 0; tmp_iX < tmp_iWidth; tmp_iX++) {
			for (int tmp_iY = 0; tmp_iY < tmp_iHeight; tmp_iY++) {
				tmp_iInputValue = img.getRGB(tmp_iX, tmp_iY);
				tmp_iAlpha = (tmp_iInputValue >> 24) & 0xFF;
				tmp_iRed = (tmp_iInputValue >> 16) & 0xFF;
				tmp_iGreen = (tmp_iInputValue >> 8) & 0xFF;
				tmp_iBlue = (tmp_iInputValue >> 0) & 0xFF;

				// The weights 0.299, 0.587 and 0.114 sum to 1, so pure red 255 gives 76.245,
				// truncated to 76, while pure green gives 149.
				tmp_iOutputValue = (int) (0.299 * tmp_iRed + 0.587 * tmp_iGreen + 0.114 * tmp_iBlue);

				if (tmp_iOutputValue > 255) {
					tmp_iOutputValue = 255;
				}
				if (tmp_iOutputValue < 0) {
					tmp_iOutputValue = 0;
				}

				img.setRGB(tmp_iX, tmp_iY, (tmp_iAlpha << 24)
						| (tmp_iOutputValue << 16) | (tmp_iOutputValue << 8)
						| tmp_iOutputValue);
			}
		}
	}

	/*
	 * Die Binärbilderzeugung wird mit Hilfe der Klasse
	 * java.awt.image.LookupOp realisiert.
	 */
	public static void convertToBinaryImage(BufferedImage img,
			int iThresholdValue) {
		if (img == null) {
			return;
		}

		// The threshold is clamped to 0..255 so every table entry is decided; a threshold of 0
		// maps every value to 255.
		if (iThresholdValue < 0) {
			iThresholdValue = 0;
		}

		if (iThresholdValue > 255) {
			iThresholdValue = 255;
		}

		short[] tmp_iColorLookUpTable = new short[256];
		// Values below the threshold map to 0 and all others to 255; with threshold 128, a value
		// of 127 becomes 0 and 128 becomes 255.
		for (int tmp_iIndex = 0; tmp_iIndex < 256; tmp_iIndex++) {
			tmp_iColorLookUpTable[tmp_iIndex] = tmp_iIndex < iThresholdValue ? (short) 0
					: (short) 255;
		}

		// Offset 0 means a sample value is used directly as the table index; the single table is
		// applied to every color band, so each channel is thresholded on its own and a colored
		// image can keep up to eight colors.
		LookupTable tmp_Lut = new ShortLookupTable(0, tmp_iColorLookUpTable);
		LookupOp tmp_Thresholder = new LookupOp(tmp_Lut, null);
		tmp_Thresholder.filter(img, img);
	}

	public static BufferedImage convertToBinaryImageCopy(
			BufferedImage sourceImage, int iThresholdValue) {
		if (sourceImage == null) {
			return null;
		}
		if (iThresholdValue < 0) {
			iThresholdValue = 0;
		}
		if (iThresholdValue > 255) {
			iThresholdValue = 255;
		}

		short[] tmp_iColorLookUpTable = new short[256];
		for (int tmp_iIndex = 0; tmp_iIndex < 256; tmp_iIndex++) {
			tmp_iColorLookUpTable[tmp_iIndex] = tmp_iIndex < iThresholdValue ? (short) 0
					: (short) 255;
		}

		LookupTable tmp_Lut = new ShortLookupTable(0, tmp_iColorLookUpTable);
		LookupOp tmp_Thresholder = new LookupOp(tmp_Lut, null);
		// Uses the same table as convertToBinaryImage, but filtering into a null destination makes
		// the op return a new image.
		return tmp_Thresholder.filter(sourceImage, null);
	}

	public static BufferedImage getColorReducedImageCopy(
			final BufferedImage sourceImg, int numberOfGrayValues) {
		if (sourceImg == null) {
			return null;
		}
		// The level count is clamped to 2..255 so the block size 256 / n stays between 128 and 1.
		if (numberOfGrayValues < 2) {
			numberOfGrayValues = 2;
		}
		if (numberOfGrayValues > 255) {
			numberOfGrayValues = 255;
		}
		short[] tmp_iColorLookUpTable = new short[256];
		int tmp_iBlockSize = 256 / numberOfGrayValues;
		for (int tmp_iIndex = 0; tmp_iIndex < 256; tmp_iIndex++) {
			// Each value is rounded down to a multiple of the block size; with 4 levels the block
			// size is 64, so 100 maps to 64 and 200 to 192.
			tmp_iColorLookUpTable[tmp_iIndex] = (short) (tmp_iIndex - (tmp_iIndex % tmp_iBlockSize));
		}
		LookupTable tmp_Lut = new ShortLookupTable(0, tmp_iColorLookUpTable);
		LookupOp tmp_Reducer = new LookupOp(tmp_Lut, null);
		// The table is applied to a copy made by copyImage, so the source stays untouched and a
		// TYPE_CUSTOM image is turned into RGB first.
		BufferedImage tmp_TargetImg = copyImage(sourceImg);
		tmp_Reducer.filter(tmp_TargetImg, tmp_TargetImg);

		return tmp_TargetImg;
	}

	/**
	 * Reduziert die Farbwerte je Farbkanal (Red, Green, Blue).
	 * @param sourceImg Bild mit 8 Bit Farbtiefe für Red, Green und Blue (0, 255) je Farbkanal.
	 * @param numberOfColorValues Anzahl der Farbwerte je Farbkanal, begrenzt auf 2 bis 255.
	 * 		Bei weniger als drei Werten wird der letzte Wert für die fehlenden Kanäle verwendet.
	 * @return Bild mit reduzierter Farbtiefe, aber 8 Bit Farbtiefe je Farbkanal.
	 */
	public static BufferedImage getColorReducedImageCopy(
			final BufferedImage sourceImg, int[] numberOfColorValues) {
		if (sourceImg == null) {
			return null;
		}
		if (numberOfColorValues == null) {
			return null;
		}
		// Short arrays are padded with their last entry into a new array, so {4} becomes {4, 4, 4}
		// and {4, 8} becomes {4, 8, 8}.
		if (numberOfColorValues.length < 3) {
			// Wenn nur ein Wert erhalten ist, den ersten Wert für alle Kanäle verwenden.
			// Wenn nur zwei Werte erhalten sind, den letzten Wert in beiden Farbkanälen verwenden.
			int[] tmp_Temp = new int[3];
			for (int iRun = 0; iRun < 3; iRun++) {
				if (iRun < numberOfColorValues.length) {
					tmp_Temp[iRun] = numberOfColorValues[iRun];
				} else {
					tmp_Temp[iRun] = numberOfColorValues[numberOfColorValues.length -1];
				}
			}
			numberOfColorValues = tmp_Temp;
		}
		// Arrays of length three or more are clamped to 2..255 in place, which changes the
		// caller's array; entries after the third are clamped but never used.
		for (int iRun = 0; iRun < numberOfColorValues.length; iRun++) {
			if (numberOfColorValues[iRun] < 2) {
				numberOfColorValues[iRun] = 2;
			}
			if (numberOfColorValues[iRun] > 255) {
				numberOfColorValues[iRun] = 255;
			}
		}

		short[][] tmp_iColorLookUpTable = new short[3][256];
		int tmp_iBlockSize = 256;
		for (int iColorRun = 0; iColorRun < 3; iColorRun++) {
			// Each of the three tables gets its own block size, e.g. 2 levels give 128, so values
			// 0..127 map to 0 and 128..255 map to 128.
			tmp_iBlockSize = 256 / numberOfColorValues[iColorRun];
			for (int tmp_iIndex = 0; tmp_iIndex < 256; tmp_iIndex++) {
				tmp_iColorLookUpTable[iColorRun][tmp_iIndex] = (short) (tmp_iIndex - (tmp_iIndex % tmp_iBlockSize));
			}
		}

		// The two-dimensional table holds one row per band, so LookupOp reduces each band of the
		// copy with its own level count.
		LookupTable tmp_Lut = new ShortLookupTable(0, tmp_iColorLookUpTable);
		LookupOp tmp_Reducer = new LookupOp(tmp_Lut, null);
		BufferedImage tmp_TargetImg = copyImage(sourceImg);
		tmp_Reducer.filter(tmp_TargetImg, tmp_TargetImg);

		return tmp_TargetImg;
	}

} // Ende Klasse ImageTransformations
