/*
 * Kotlin property reference standing for FileTreeNode::file; its single FILE_PROPERTY instance
 * returns a node's file from get.
 */
package app.filetree.ui2;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class NodeFileProperty extends PropertyReference1Impl {
    public static final NodeFileProperty FILE_PROPERTY = new NodeFileProperty(FileTreeNode.class, "file", "getFile()Lcom/rallalix/filetree/file/IFile;");

    @Override // runtime.PropertyReference
    public final Object get(Object obj) {
        return ((FileTreeNode) obj).file;
    }

    public NodeFileProperty(Class cls, String str, String str2) {
        super(cls, str, str2, 0);
    }
}
