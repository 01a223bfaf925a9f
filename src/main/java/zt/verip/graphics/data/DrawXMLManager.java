package zt.verip.graphics.data;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * <p>Description: 把绘制图形的Xml读成DOM文档。</p>
 *
 * Every failure to read or parse is thrown on to the caller.
 */
public final class DrawXMLManager {

    /**
     * <p>从URL读入Xml。</p>
     *
     * @param url URL
     * @return Document
     */
    public static Document transformUrlToDom(URL url) throws Exception {
        // The stream opened here is closed by try-with-resources, unlike the stream overload,
        // which leaves closing to its caller.
        try (InputStream in = url.openStream()) {
            return transformXmlToDom(in);
        }
    }

    /**
     * <p>从文件读入Xml。</p>
     *
     * @param file File
     * @return Document
     */
    public static Document transformXMLToDom(File file) throws Exception {
        return builder().parse(file);
    }

    /**
     * <p>从读入流读入Xml；流不关闭。</p>
     *
     * @param in InputStream
     * @return Document
     */
    public static Document transformXmlToDom(InputStream in) throws Exception {
        return builder().parse(in);
    }

    /**
     * <p>从Xml字符串读入。</p>
     *
     * @param xml String
     * @return Document
     */
    public static Document transformXmlToDomFromXML(String xml) throws Exception {
        // The text is read as characters, so no byte decoding applies to it.
        return builder().parse(new InputSource(new StringReader(xml)));
    }

    /**
     * A new factory and builder are made on each call, so calls never share parser state.
     */
    private static DocumentBuilder builder() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }
}
