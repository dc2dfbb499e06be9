/*
 * Builds a JUnit suite holding the tests of the class loaded by name as
 * com.obmemex.oa.objects.ContractHeader; that class is looked up once and then kept in a static
 * field.
 */
package com.obmemex.tests.oa;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ContractHeaderTests
  extends TestCase
{
  static Class contractHeaderClass;

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is turned into an unchecked NoClassDefFoundError, so suit() needs no
      // throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public static Test suit()
  {
    TestSuite testSuite = new TestSuite();
    testSuite.addTestSuite(contractHeaderClass == null ? (contractHeaderClass = classForName("com.obmemex.oa.objects.ContractHeader")) : contractHeaderClass);

    return testSuite;
  }

  public static Test suite()
  {
    return suit();
  }
}
