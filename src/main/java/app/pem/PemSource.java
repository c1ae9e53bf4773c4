package app.pem;

/**
 * Something PemWriter can write as PEM text.
 */
public interface PemSource {
}
