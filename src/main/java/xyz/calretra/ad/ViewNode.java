/*
 * Tree node linking a render view, its container data, its parent and its children.
 */
package xyz.calretra.ad;

public interface ViewNode {

     void addChild(ViewNode child);

    String getKey();

    AdRenderView getView();

    boolean isLeaf();

    AdContainer getNodeData();

    ViewNode getParent();
}
