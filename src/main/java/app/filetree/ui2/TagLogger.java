package app.filetree.ui2;

public final class TagLogger implements V1.a_2 {

    @Override
    public final void a() {
    }
}
