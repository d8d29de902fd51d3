package com.tallevia.parserintershop.util;

import com.tallevia.CreateXml;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * The dom4j wrappers of CreateXml, with a root that can be put in a namespace, as the request
 * builders of TalleviaRequestXML need.
 */
public class DOM4JXMLOperator extends CreateXml {

    /**
     * 添加带命名空间的xml根节点
     * 
     * @param document 接受createDocument返回值
     * @param tag 根节点标签
     * @param namespace 命名空间，""表示不带命名空间
     * @return 根节点
     */
    public Element createRoot(Document document, String tag, String namespace) {
        // Children added later with createElement take the root's namespace as their default.
        return document.addElement(tag, namespace);
    }
}
