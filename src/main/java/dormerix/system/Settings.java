package dormerix.system;

/**
 * Language 0 reads its texts from /texts/0.properties.
 */
public final class Settings {
    // language of the texts: 0 is the one that ships
    public static int language = 0;
}
