// Stand-in for the Firebase library-version extractor that CommonUtils.createContextComponent takes (compile-only).
package app.layout;

public class IconEntry {
}
