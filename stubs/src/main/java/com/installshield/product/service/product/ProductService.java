package com.installshield.product.service.product;

import com.installshield.product.SoftwareObjectTree;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

/**
 * Stand-in for the wizard installer runtime: the product tree of the running installer (beans
 * named by id within the product URL; a null id is the product root) and its properties.
 */
public interface ProductService {
    String NAME = "productService";

    Object getProductBeanProperty(String productURL, String beanId, String property) throws ServiceException;
    void setProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException;
    void setRetainedProductBeanProperty(String productURL, String beanId, String property, Object value) throws ServiceException;
    Object getProductTreeProperty(String productURL, String property) throws ServiceException;
    Properties getProductSummary(String productURL, int level, String format) throws ServiceException;
    SoftwareObjectTree getSoftwareObjectTree(String productURL) throws ServiceException;
    void overrideChecks(String productURL, String[] checks) throws ServiceException;
}
