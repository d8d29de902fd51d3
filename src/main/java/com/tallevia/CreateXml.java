package com.tallevia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Thin wrappers over dom4j, used in order: create the document, add the root, add children, set
 * text or attributes, then write the file.
 */
public class CreateXml {

    /**
     * 1 . 创建xml文档
     * 
     * @return Document document
     */

    public Document createDocument() {
        Document document = DocumentHelper.createDocument();
        return document;
    }

    /**
     * 2 . 添加xml的根节点
     * 
     * @param document 接受createDocument返回值
     * @param tag 根节点标签
     * @return 根节点
     */
    public Element createRoot(Document document, String tag) {
        // A dom4j document holds a single root element, so call this once per document.
        Element rootElement = document.addElement(tag);
        return rootElement;
    }

    /**
     * 3 . 给元素添加子元素
     * 
     * @param ele 元素
     * @param tag 标签
     * @return Element
     */
    public Element createElement(Element ele, String tag) {
        // Returns the new child, so later calls can nest under it.
        return ele.addElement(tag);
    }

    /**
     * 4 . 给元素添加文本
     * 
     * @param ele 元素
     * @param value 文本
     */
    public void createText(Element ele, String value) {
        // Replaces any text the element already has.
        ele.setText(value);
    }

    /**
     * 5. 添加注释文本
     * 
     * @param ele 元素
     * @param content 注释文本
     */
    public Element createComment(Element ele, String content) {
        // Returns the element passed in, not the comment node.
        return ele.addComment(content);
    }

    /**
     * 6 . 创建内置指令的处理指令
     * 
     * @param ele 元素
     * @param target 目标文本
     * @param content 内容
     */
    public Element createProcessingInstruction(Element ele, String target, String content) {
        return ele.addProcessingInstruction(target, content);
    }

    /**
     * 7 . 将属性添加到元素
     * 
     * @param ele 元素
     * @param key 属性名
     * @param value 属性值
     */
    public Element createAttribute(Element ele, String key, String value) {
        // Returns the same element, so calls can be chained; a repeated key overwrites the earlier
        // value.
        return ele.addAttribute(key, value);
    }

    /**
     * 8 . 该过程将根据输入生成xml文件
     * 
     * @param document 接受createDocument返回值
     * @param type xml文件的格式
     * @param trim 布尔值
     * @param encod xml文件编码格式
     * @param path xml文档存储位置（生成文档的路径）
     * @throws UncheckedIOException if the file cannot be written
     */
    public void generateXml(Document document, String type, boolean trim, String encod, String path) {
        OutputFormat format = null;
        // Any other type, including null, falls back to pretty print.
        if ("Pretty".equals(type)) {
            format = OutputFormat.createPrettyPrint();
        }
        else if ("Compact".equals(type)) {
            format = OutputFormat.createCompactFormat();
        }
        else {
            format = OutputFormat.createPrettyPrint();
        }
        // 设置是否自动去除两旁的空格，去除true、不去除false
        format.setTrimText(trim);
        // 设置xml生成格式的自定义编码格式
        format.setEncoding(encod);
        XMLWriter output = null;
        try {
            // Creates the file or truncates an existing one. The format's encoding sets both the
            // XML declaration and the bytes written.
            output = new XMLWriter(new FileOutputStream(new File(path)), format);
            output.write(document);
            output.close();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        finally {
            // Closes the file when writing failed; a second close after a good one does nothing.
            if (output != null) {
                try {
                    output.close();
                }
                catch (IOException e) {
                }
            }
        }
    }

    /**
     * dom4j构建xml格式
     * 
     * @param args
     */
    public static void main(String[] args) {
        CreateXml cx = new CreateXml();
        // 创建1个xml文档
        Document document = cx.createDocument();
        Element root = cx.createRoot(document, "OTA_AirResRetRQ");
        cx.createAttribute(root, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        cx.createAttribute(root, "EchoToken", "String");
        cx.createAttribute(root, "TimeStamp", "String");
        cx.createAttribute(root, "Version", "String");
        cx.createAttribute(root, "Target", "String");
        Element posElement = cx.createElement(root, "POS");
        Element sourceElement = cx.createElement(posElement, "Source");
        cx.createAttribute(sourceElement, "PseudoCityCode", "SZX348");

        Element bElement = cx.createElement(root, "BookingReferenceID");
        cx.createAttribute(bElement, "ID", "JP54Y9");

        // Only prints compact XML; nothing is written to a file here.
        String asXML = document.asXML();
        System.out.println(asXML);
    }
}
