package motion;

/**
 * Linear interpolation for animations.
 */
public final class Interpolation {
    private Interpolation() {
    }

    /**
     * Returns the value fraction of the way from start to end, rounded to the nearest int.
     */
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    /**
     * Interpolates from start to end while fraction runs from startFraction to endFraction;
     * before that range the value is start and after it end.
     */
    public static float lerpInRange(float start, float end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start + ((fraction - startFraction) / (endFraction - startFraction)) * (end - start);
    }
}
