package com.ibm.evo.json.helpers;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.JSONConverter;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a bean's class plus its property values and field annotations, keyed by property name, for
 * JSON conversion.
 */
public class BeanBag extends JSONAble
{
    
    private static final long serialVersionUID = 1L;
    
    private final BeanPropertyMap beanPropertyMap;
    private Class<?> beanClass;
    
    public static class BeanPropertyInfo
    {
        
        private Object value;
        private final List<Annotation> annotations;
        
        /**
         * A null array stays null, so hasAnnotations is false. An empty array becomes an empty
         * list, so hasAnnotations is true.
         */
        public BeanPropertyInfo(Object value, Annotation[] annotations)
        {
            this.value = value;
            if (annotations==null)
                this.annotations = null;
            else
                this.annotations = Arrays.asList(annotations);
        }
        
        public BeanPropertyInfo(Object value, Field field)
        {
            this(value, field.getAnnotations());
        }
        
        public BeanPropertyInfo(Object value)
        {
            this(value, (Annotation[])null);
        }

        public Object getValue()
        {
            return this.value;
        }

        public void setValue( Object newValue )
        {
            this.value = newValue;
        }
        
        public List<Annotation> getAnnotations()
        {
            return this.annotations;
        }
        
        public boolean hasAnnotations()
        {
            return this.annotations != null;
        }
        
        public boolean isAnnotationPresent(Class<? extends Annotation> annotationClass)
        {
            if (!hasAnnotations())
                return false;
        
            return getAnnotation(annotationClass) != null;
        }
        
        /**
         * Matching is by exact annotation type, and the first match wins. A null list gives null.
         */
        public static Annotation getAnnotation(Class<? extends Annotation> annotationClass, List<Annotation> annotationList)
        {
            if (annotationList == null)
                return null;
            
            for (Annotation annotation : annotationList)
            {
                if (annotation.annotationType() == annotationClass)
                    return annotation;
            }
            return null;
        }
        
        public Annotation getAnnotation(Class<? extends Annotation> annotationClass)
        {
            return getAnnotation(annotationClass, getAnnotations());
        }
        
        public String toString()
        {
            // Example: value 5 with no annotations prints "{5, Annotations [empty]}".
            StringBuffer output = new StringBuffer( "{"+getValue()+", Annotations [");
            List<Annotation> annotations = getAnnotations();
            if (annotations == null || annotations.size() == 0)
                output.append("empty]");
            else
            {
                boolean first = true;
                for (Annotation annot : annotations)
                {
                    output.append((first?"":",")+annot.annotationType());
                    first = false;
                }
                output.append("]");
            }

            output.append("}");
            return output.toString();
        }
    }
    
    /**
     * Maps property display name to value plus the annotations of the field with the same name.
     */
    public static class BeanPropertyMap extends HashMap<String,BeanPropertyInfo>
    {

        private static final long serialVersionUID = 1L;

        public BeanPropertyMap()
        {
        }
        
        public static enum BEAN_PROCESS_FLAG
        {
            GET_BEAN_PROPERTIES
            {
                @Override
                public boolean getPropertyValues()
                {
                    return true;
                }
            },
            DONT_GET_BEAN_PROPERTIES
            {
                @Override
                public boolean getPropertyValues()
                {
                    return false;
                }
            };
            public abstract boolean getPropertyValues();
        }
        
        /**
         * 
         * @param bean
         * @param excludeAnnotation Class of annotation type on values we don't want, these will be dropped.
         * If null we don't exclude.
         * @throws BeanUtils.BeanException 
         */
        public BeanPropertyMap(Object bean, Class<? extends Annotation> excludeAnnotation) throws BeanUtils.BeanException
        {
            this(bean, excludeAnnotation, BEAN_PROCESS_FLAG.GET_BEAN_PROPERTIES);
        }
        
        /**
         * 
         * @param bean
         * @param excludeAnnotation Class of annotation type on values we don't want, these will be dropped.
         * If null we don't exclude.
         * @param process If this flag is DONT_GET_BEAN_PROPERTIES pull out the 'values' but don't
         * call the get methods on the bean to pull in the property values. This parameter is really
         * an implementation hint and it should never be known by callers. Callers should use the other
         * BeanPropertyMap constructors
         * @throws BeanUtils.BeanException
         */
        public BeanPropertyMap(Object bean, Class<? extends Annotation> excludeAnnotation, BEAN_PROCESS_FLAG process) throws BeanUtils.BeanException
        {
            Map<String, Field> fieldMap = BeanUtils.getClassFields(bean.getClass());
            BeanInfo info;
            try
            {
                info = Introspector.getBeanInfo(bean.getClass());
            }
            catch (IntrospectionException e1)
            {
                throw new BeanUtils.BeanException(e1);
            }
            
            for (java.beans.PropertyDescriptor property : info.getPropertyDescriptors() )
            {
                // Only properties that have a field under the same name are kept, so getter-only
                // properties are dropped.
                Field field = fieldMap.get(property.getName());
                if (field == null)
                {   // we don't know how to convert this one, skip it
                    continue;
                }

                Object value = null;
                // An excluded or unread property still gets an entry with a null value, so its key
                // and annotations stay in the map.
                if (process.getPropertyValues()
                        && property.getReadMethod() != null
                        && (excludeAnnotation == null || !field.isAnnotationPresent(excludeAnnotation)))
                {
                    try
                    {
                        value = property.getReadMethod().invoke( bean, (Object[])null );
                    }
                    catch (IllegalArgumentException ex1)
                    {
                        // A property whose getter fails is left out of the map entirely rather
                        // than stored as null.
                        continue;
                    }
                    catch (IllegalAccessException ex1)
                    {
                        continue;
                    }
                    catch (InvocationTargetException ex1)
                    {
                        continue;
                    }
                }
                BeanPropertyInfo bpInfo = new BeanPropertyInfo(value, field);
                // Stored under the display name, while the field lookup uses getName. Introspector
                // makes these equal unless a BeanInfo changes the display name.
                put(property.getDisplayName(), bpInfo);
            }
        }
        
        /**
         * Reads every property value with nothing excluded.
         */
        BeanPropertyMap(Object bean) throws BeanUtils.BeanException
        {
            this(bean, BEAN_PROCESS_FLAG.GET_BEAN_PROPERTIES);
        }
        
        public BeanPropertyMap(Object bean, BEAN_PROCESS_FLAG getPropertyValues) throws BeanUtils.BeanException
        {
            this(bean, null, getPropertyValues);
        }
        
        public Object removeProperty(String propertyName)
        {
            return remove(propertyName);
        }
        
        public Object getPropertyValue(String propertyName)
        {
            BeanPropertyInfo bpInfo = get( propertyName );
            if (bpInfo == null)
                return null;
            
            return bpInfo.getValue();
        }
        
        /**
         * An existing entry keeps its annotations and only its value is replaced. A new entry is
         * stored without annotations.
         */
        public void setPropertyValue(String propertyName, Object newValue)
        {
            BeanPropertyInfo bpInfo = get( propertyName );
            if (bpInfo == null)
                put(propertyName, new BeanPropertyInfo(newValue));
            else
                bpInfo.setValue(newValue);
        }

        /**
         * 
         * @param propertyName
         * @param newValue
         * @param annotations If the property value is being initialized from a constructor then
         * we can't attach the annotations to the Field instance and it gets lost. Field is a
         * property of a declared class and not of the instances of that class.
         */
        public void setPropertyValue(String propertyName, Object newValue, Annotation[] annotations)
        {
            // The annotations are used only when the property is new. An existing entry keeps its
            // own.
            BeanPropertyInfo bpInfo = get( propertyName );
            if (bpInfo == null)
                put(propertyName, new BeanPropertyInfo(newValue,annotations));
            else
                bpInfo.setValue(newValue);
        }

        public String toString()
        {
            StringBuffer output = new StringBuffer("{");
            if (size() == 0)
                output.append("empty}");
            else
            {
                boolean first = true;
                for (Entry<String,BeanPropertyInfo> entry : entrySet())
                {
                    // Example: {{"a"={1, Annotations [empty]}}}. Entry order follows HashMap
                    // iteration, not declaration order.
                    output.append((first?"":",")+"{\""+entry.getKey()+"\"="+entry.getValue()+"}");
                    first = false;
                }
            }
            output.append("}");
            return output.toString();
        }
        
    }
    
    public Object removeProperty(String propertyName)
    {
        return beanPropertyMap.removeProperty( propertyName );
    }

    public Object getPropertyValue(String propertyName)
    {
        return beanPropertyMap.getPropertyValue( propertyName );
    }

    public void setPropertyValue(String propertyName, Object newValue)
    {
        beanPropertyMap.setPropertyValue( propertyName, newValue );
    }

    /**
     * If the property value is being initialized from a constructor then
     * we can't attach the annotations to the Field instance and it gets lost. Field is a
     * property of a declared class and not of the instances of that class.
     * 
     * So we pass those lost annotations in here into the property map entry.
     * 
     * @param propertyName
     * @param newValue
     * @param annotations
     */
    public void setPropertyValue(String propertyName, Object newValue, Annotation[] annotations)
    {
        beanPropertyMap.setPropertyValue( propertyName, newValue, annotations );
    }

    public BeanPropertyInfo put(String propertyName, BeanPropertyInfo info)
    {
        return beanPropertyMap.put( propertyName, info );
    }

    public Class<?> getBeanClass()
    {
        return beanClass;
    }

    public void setBeanClass( Class<?> beanClass )
    {
        this.beanClass = beanClass;
    }

    public BeanPropertyMap getBeanPropertyMap()
    {
        return beanPropertyMap;
    }

    /**
     * The entries are copied into a new map, so adding or removing keys in the argument later does
     * not affect this bag. The BeanPropertyInfo objects are shared, so setValue on one is seen by
     * both maps.
     */
    public BeanBag(Class<?> beanClass, BeanPropertyMap beanPropertyMap)
    {
        this.beanClass = beanClass;
        this.beanPropertyMap = new BeanPropertyMap();
        this.beanPropertyMap.putAll(beanPropertyMap);
    }
    
    /**
     * Uses the runtime class of the bean, not the declared type.
     */
    public BeanBag(Object bean) throws BeanUtils.BeanException
    {
        this(bean.getClass(), new BeanPropertyMap(bean));
    }
    
    @Override
    public String toJSON()
    {
        // Null means no annotation is excluded.
        return toJSON((Class<? extends Annotation>)null);
    }
    
    @Override
    public String toJSON(Class<? extends Annotation> annotationExclude)
    {
        return JSONConverter.toJSON( this, annotationExclude );
    }
    
    public String toString()
    {
        return super.toString() + "{beanClass=" + getBeanClass().getName()+", values=" + beanPropertyMap + "}";
    }
    
}
