/*
 * Tree node for a named layer: each layer holds an ordered list of child layers and of Par
 * entries, and the list methods hand back array snapshots of them.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import com.talletia.ums.uep.api.psl.systemsupport.Par;

import java.util.LinkedList;

public final class Layer {
    private String name = null;

    /**
     * Children in insertion order; addLayer does no cycle or duplicate check.
     */
    private LinkedList layerList = new LinkedList();

    private LinkedList parList = new LinkedList();

    /**
     * 构造函数。
     */
    public Layer(String _name) {
        name = _name;
    }

    /**
     * 获得Layer名。
     * 
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 增加有关PAR。
     * 
     * @param par
     */
    public void addPar(Par par) {
        parList.add(par);
    }

    /**
     * 列出所有Par。
     * 
     * @return
     */
    public Par[] listPars() {
        // Sizing the array exactly makes toArray fill it instead of allocating; later additions do
        // not change an array already returned.
        Par[] pars = new Par[parList.size()];
        parList.toArray(pars);
        return pars;
    }

    /**
     * 增加该层中的layer。
     * 
     * @param layer
     */
    public void addLayer(Layer layer) {
        layerList.add(layer);
    }

    /**
     * 列出Layer子层。
     * 
     * @return
     */
    public Layer[] listLayers() {
        Layer[] layers = new Layer[layerList.size()];
        layerList.toArray(layers);
        return layers;
    }
}
