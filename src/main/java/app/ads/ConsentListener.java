package app.ads;

/** Told the result of a consent request. */
public interface ConsentListener extends ConsentResultListener {
}
