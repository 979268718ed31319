// Stand-in for the consent SDK's success-listener type (V1.c extends it).
package app.listeners;

public interface CommentList {
}
