/*
 * Checks that rapid processAsThread calls on one effect never overlap their process() runs, using
 * an effect that records its highest concurrency.
 */
package standard;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ImageEffectTest
{
	/** An effect that counts how many of its process() calls run at once. */
	private static class CountingEffect extends ImageEffect
	{
		/**
		 * Number of process() calls currently inside the method.
		 */
		final AtomicInteger m_pRunning = new AtomicInteger();
		final AtomicInteger m_pMostAtOnce = new AtomicInteger();

		@Override
		public BufferedImage process() throws Exception
		{
			// Raises the recorded maximum if the new running count exceeds it; two overlapping
			// calls would store 2.
			m_pMostAtOnce.accumulateAndGet(m_pRunning.incrementAndGet(), Math::max);
			// The sleep widens each run so any overlap is caught.
			Thread.sleep(30);
			m_pRunning.decrementAndGet();
			return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		}

		@Override
		public void setEffectParameters(EffectParameters newParameters) {}

		@Override
		public EffectParameters getEffectParameters() { return null; }
	}

	@Test
	public void quickCallsNeverRunProcessAtTheSameTime() throws Exception
	{
		CountingEffect effect = new CountingEffect();
		for (int i = 0; i < 10; i++)
			effect.processAsThread(image -> {});
		// 300 ms covers ten back-to-back 30 ms runs; a maximum of exactly 1 also needs at least
		// one run.
		Thread.sleep(300);
		assertEquals(1, effect.m_pMostAtOnce.get());
	}
}
