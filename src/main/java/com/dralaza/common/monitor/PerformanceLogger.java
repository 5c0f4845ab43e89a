/*
 * Records the slowest processes per category name and stores them as XML. init picks the output
 * file, loads any saved data, clears the unsaved flag and starts a timer that calls save whenever
 * needSave reports changes. log adds the entries that Category accepts and marks the data unsaved.
 * save writes every category with its processes to the same file that load reads.
 */
package com.dralaza.common.monitor;

import com.dralaza.common.Setting;
import com.dralaza.utils.StringHelper;
import com.dralaza.utils.collection.ObjectCollection;
import com.dralaza.utils.collection.ObjectList;
import com.dralaza.utils.xml.LoadXmlPropertyException;
import com.dralaza.utils.xml.XmlBuilder;
import com.dralaza.utils.xml.XmlConfigUtils;
import com.dralaza.utils.xml.XmlDocument;
import com.dralaza.utils.xml.XmlFactory;
import com.dralaza.utils.xml.XmlNode;
import com.dralaza.utils.xml.XmlOutputter;
import com.dralaza.utils.xml.XmlParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

public final class PerformanceLogger {
  /**
   * Static store of categories shared by all callers; each category is added under its name, and
   * save walks it by index.
   */
  private static ObjectCollection ocCategories = new ObjectList();
  private static String absolutePath;
  private static boolean bNeedSave;

  private static void addCategories(Category category) {
    ocCategories.add(category.getName(), category);
  }

  public static final ObjectCollection categories() {
    return ocCategories;
  }

  private static void addPropertyNode(ExProcess exprcs, XmlNode process, String propertyName)
  throws NoSuchMethodException,
  InvocationTargetException,
  IllegalAccessException {
    XmlNode node = process.addChild(propertyName);
    String property = BeanUtils.getProperty(exprcs, propertyName);
    node.setContent(property);
  }

  public static final void init() {
    absolutePath = Setting.getString("common.performance.outputFile");
    // If no path is configured, performance.xml in the current working directory is used.
    if(!StringHelper.isNotEmpty(absolutePath)) {
      File file = new File("performance.xml");
      absolutePath = file.getAbsolutePath();
    }
    load();
    bNeedSave = false;
    // The timer object is not kept; its delay comes from the saveInterval setting.
    new RunSynchroTimer(Setting.getLong("common.performance.saveInterval"));
  }

  /**
   * 从文件中取出数据进行初始化。
   */
  public static final void load() {
    try {
      XmlBuilder xmlBuilder = XmlFactory.createXmlBuilder();
      // A missing file is not treated as an error: FileNotFoundException is caught and ignored, so
      // the first run starts empty. Other parse and read failures only print a stack trace.
      FileInputStream ins = new FileInputStream(absolutePath);
      XmlDocument document;
      try {
        document = xmlBuilder.buildDocument(ins);
      } finally {
        ins.close();
      }

      // Each category element becomes a Category filled from its attributes. Each process child
      // becomes an ExProcess filled from its child elements, and it is added through addProcess,
      // so the cap and ordering apply while loading.
      XmlNode[] categories = document.getNodesByXPath("//category");
      for (int i=0; i<categories.length; i++) {
        XmlNode xncategory = categories[i];
        Category aCategory = new Category();
        XmlConfigUtils.loadAttributes(xncategory, aCategory);
        addCategories(aCategory);
        XmlNode[] processes = xncategory.getNodesByXPath("process");
        for (int j=0; j<processes.length; j++) {
          XmlNode xnprocess = processes[j];
          ExProcess exprcs = new ExProcess();
          XmlConfigUtils.loadChildNodes(xnprocess, exprcs);
          aCategory.addProcess(exprcs);
        }
      }
    }
    catch(LoadXmlPropertyException e) {
      e.printStackTrace();
    }
    catch(XmlParseException e) {
      e.printStackTrace();
    }
    catch(FileNotFoundException e) {

    }
    catch(IOException e) {
      e.printStackTrace();
    }
  }

  public static final ExProcess log(String categoryName, String processName, long spentTime) {
    Category category = (Category)ocCategories.get(categoryName);
    if (category == null) {
      category = new Category();
      category.setName(categoryName);
      addCategories(category);
    }
    // Category.shouldLog decides this. It returns true when the category is empty, not yet full,
    // or the time is greater than its fastest entry; otherwise null is returned and nothing
    // changes.
    if (isShouldLog(category, spentTime)) {
      ExProcess exprcs = new ExProcess();
      exprcs.setName(processName);
      exprcs.setSpentTime(spentTime);
      category.addProcess(exprcs);
      bNeedSave = true;
      return exprcs;
    }
    else {
      return null;
    }
  }

  /**
   * This is also true when the output file does not exist yet, so the first timer tick writes a
   * file even when there are no new entries.
   */
  public static final boolean needSave() {
    if (bNeedSave) {
      return true;
    }
    File file = new File(absolutePath);
    if (!file.exists()) {
      return true;
    }
    return false;
  }

  public static final void save() {
    XmlBuilder xmlbuilder = XmlFactory.createXmlBuilder();
    XmlDocument document = xmlbuilder.newDocument();
    XmlNode rootnode = document.createRootNode("performance");
    int cateSize = ocCategories.size();
    try {
      for (int i=0; i<cateSize; i++) {
        Category category = (Category)ocCategories.get(i);
        // Output layout: a performance root holds one category element per category, each with a
        // name attribute. Each category holds process elements whose name, spentTime, time and
        // description children hold the bean values as strings from BeanUtils.
        XmlNode categorynode = rootnode.addChild("category");
        categorynode.setAttribute("name", category.getName());
        Set processes = category.processes();
        Object[] processesArray = processes.toArray();
        for (int j=0; j<processesArray.length; j++) {
          ExProcess exprcs = (ExProcess)processesArray[j];
          XmlNode process = categorynode.addChild("process");
          addPropertyNode(exprcs, process, "name");
          addPropertyNode(exprcs, process, "spentTime");
          addPropertyNode(exprcs, process, "time");
          addPropertyNode(exprcs, process, "description");
        }
      }
      XmlOutputter xmloutputter = XmlFactory.createXmlOutputter();
      xmloutputter.output(document, absolutePath);

    } catch(Exception e) {
      // Any failure while building or writing, including bean access errors, is rethrown as a
      // RuntimeException carrying only the message.
      throw new RuntimeException(e.getMessage());
    }
  }

  private static boolean isShouldLog(Category category, long checkSpentTime) {
    return category.shouldLog(checkSpentTime);
  }
}
