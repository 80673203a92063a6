package app.ads;

/** The consent result listener under the name consent.ConsentCallback implements it by. */
public interface ConsentListener extends ConsentResultListener {
}
