package com.talletia.ums.uep.api.util.operationmodel.server.eobjects;

import java.io.Serializable;

/**
 * The version of an operation model: for type 0 (an OMM model) its product, main version and
 * patch; for other types the model's own version text.
 */
public class ModelVersion implements Serializable
{
    private static final long serialVersionUID = 4113659787364460571L;

    private final int modelType;

    private final String product;

    private final String main;

    private final String patch;

    private final String modelVersion;

    /**
     * Which fields apply depends on modelType, but the constructor does not enforce this: all five
     * values are stored whatever the type.
     */
    public ModelVersion(int modelType, String product, String main, String patch, String modelVersion)
    {
        this.modelType = modelType;
        this.product = product;
        this.main = main;
        this.patch = patch;
        this.modelVersion = modelVersion;
    }

    public int getModelType()
    {
        return modelType;
    }

    public String getProduct()
    {
        return product;
    }

    public String getMain()
    {
        return main;
    }

    public String getPatch()
    {
        return patch;
    }

    public String getModelVersion()
    {
        return modelVersion;
    }
}
